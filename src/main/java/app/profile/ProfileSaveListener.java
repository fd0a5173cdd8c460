/*
 * Handles the raw reply to a profile save. It decodes the body as text, clears Volley's disk
 * cache, then reads "status" and "message". Status "1" dismisses the progress dialog, toasts the
 * message and finishes the editor. Any other status toasts the message and keeps the editor open.
 */
package app.profile;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.DiskBasedCache;
import com.galdezo.selling.Profile.EditProfileActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileSaveListener implements Response.Listener<NetworkResponse> {
    public final EditProfileActivity activity;

    public ProfileSaveListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(NetworkResponse response) {
        // The bytes are decoded with the platform's default charset. Clearing the queue's cache
        // makes later requests through this queue, such as a fresh profile load, go to the network
        // instead of returning a stored reply. The cast succeeds only when that cache is a
        // DiskBasedCache.
        String responseString = new String(response.data);
        Log.d("ResponceSignup", responseString);
        ((DiskBasedCache) activity.requestQueue.getCache()).clear();

        try {

            JSONObject result = new JSONObject(responseString);
            String message = result.getString("message");
            String status = result.getString("status");

            if (status.equals("1")) {
                activity.progressDialog.dismiss();
                Toast.makeText(activity.getApplicationContext(), "" + message, Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                activity.progressDialog.dismiss();
                Toast.makeText(activity.getApplicationContext(), "" + message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A malformed reply or a missing key still dismisses the dialog, followed by a generic
            // "Exception" toast.
            activity.progressDialog.dismiss();
            Toast.makeText(activity.getApplicationContext(), "Exception", Toast.LENGTH_SHORT).show();
            e.getStackTrace();
        }
    }

}
