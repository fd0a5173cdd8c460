/*
 * On status "1" it closes the progress dialog, shows the server message, opens the go-live screen
 * and finishes the verification screen. Otherwise it shows the message and leaves the user where
 * they are.
 */
package app.postad;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.galdezo.selling.PostAds.AdGoLiveActivity;
import com.galdezo.selling.PostAds.PostMobileVerificationActivity;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to the multipart post, a JSON body in the raw network response.
 */
public class MobileVerifyResponseListener implements Response.Listener {
    public final PostMobileVerificationActivity activity;

    public MobileVerifyResponseListener(PostMobileVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        try {
            // The response must be a Volley NetworkResponse; its bytes are decoded with the
            // platform default charset before parsing.
            JSONObject object = new JSONObject(new String(((NetworkResponse) response).data));
            Log.e("postResponce", "" + object.toString());
            String status = object.getString("status");
            if (status.equals("1")) {
                activity.progressDialog.dismiss();
                Toast.makeText(activity, "" + object.getString("message"), Toast.LENGTH_SHORT).show();
                Intent newIntent = new Intent(activity.getApplicationContext(), AdGoLiveActivity.class);
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(newIntent);
                // Finishing means Back from the go-live screen skips the verification screen.
                activity.finish();
            } else {
                Toast.makeText(activity, "" + object.getString("message"), Toast.LENGTH_SHORT).show();
                activity.progressDialog.dismiss();
            }
        } catch (JSONException e) {
            // Invalid JSON, or a missing status or message key, lands here. The toast appends the
            // exception text, and the dialog is still closed so the screen stays usable.
            Toast.makeText(activity, "Something went wrong, please try again by re-selecting your location" + e.toString(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            activity.progressDialog.dismiss();
        }
    }
}
