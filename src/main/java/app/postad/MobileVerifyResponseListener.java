package app.postad;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.galdezo.selling.PostAds.AdGoLiveActivity;
import com.galdezo.selling.PostAds.PostMobileVerificationActivity;

import d.a.b.q;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the verification reply, which arrives as a parsed JSON object, not as a string.
 */
public class MobileVerifyResponseListener implements q.b_2 {
    public final PostMobileVerificationActivity activity;

    public MobileVerifyResponseListener(PostMobileVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject object = (JSONObject) response;
        Log.e("postResponce", "" + object.toString());
        try {
            String status = object.getString("status");
            // On success the ad flow moves on to the go-live screen and this screen is finished.
            if (status.equals("1")) {
                activity.progressDialog.dismiss();
                Toast.makeText(activity, "" + object.getString("message"), Toast.LENGTH_SHORT).show();
                Intent newIntent = new Intent(activity.getApplicationContext(), AdGoLiveActivity.class);
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(newIntent);
                activity.finish();
            } else {
                Toast.makeText(activity, "" + object.getString("message"), Toast.LENGTH_SHORT).show();
                activity.progressDialog.dismiss();
            }
        } catch (JSONException e) {
            // A missing status or message lands here and the exception text is appended to the
            // message.
            Toast.makeText(activity, "Something went wrong, please try again by re-selecting your location" + e.toString(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            // The dialog is dismissed on every path, so it never stays on screen after the reply.
            activity.progressDialog.dismiss();
        }
    }
}
