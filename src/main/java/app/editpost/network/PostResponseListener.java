/*
 * Handles the reply to the edit-post submission. On status "1" it dismisses the progress dialog,
 * toasts the server message, opens AdGoLiveActivity and finishes the edit screen. Any other status
 * only dismisses the dialog and toasts the message.
 */
package app.editpost.network;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.galdezo.selling.EditPost.EditMobileNumberActivity;
import com.galdezo.selling.PostAds.AdGoLiveActivity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PostResponseListener implements Response.Listener {

    public final EditMobileNumberActivity activity;

    public PostResponseListener(EditMobileNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {

        String resp = (String) response;
        Log.e("postResponce", new StringBuilder("").append(resp).toString());
        try {
            JSONObject rsponce = new JSONObject(resp);

            if (rsponce.getString("status").equals("1")) {
                activity.progressDialog.dismiss();
                Toast.makeText(activity, "" + rsponce.getString("message"), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity.getApplicationContext(), AdGoLiveActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                // Finishing after startActivity takes the edit screen off the back stack, so Back
                // does not return to it.
                activity.finish();
            } else {
                activity.progressDialog.dismiss();
                Toast.makeText(activity, "" + rsponce.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.progressDialog.dismiss();
        }
    }
}
