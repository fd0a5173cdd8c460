/*
 * Parses a status reply for the mobile verification screen. On any status other than "1" it shows
 * the server's "message" in a short toast. On status "1" it reads the status and message again but
 * does not change the screen.
 */
package app.postad;

import android.util.Log;
import android.widget.Toast;

import com.galdezo.selling.PostAds.PostMobileVerificationActivity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusResponseListener implements Response.Listener<String> {
    public final PostMobileVerificationActivity activity;

    public StatusResponseListener(PostMobileVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        Log.e("Response", response);
        try {
            JSONObject obj = new JSONObject(response);
            // The comparison is exact, so a value such as " 1" or "01" takes the else branch.
            if (obj.getString("status").equals("1")) {
                JSONObject pr = new JSONObject(response);
                String status = pr.getString("status");
                String msg = pr.getString("message");
                if (status.equalsIgnoreCase("1")) {

                }

            } else {
                Toast.makeText(activity, obj.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A reply that is not JSON, or that lacks "status" or "message", is caught here and
            // shows no toast.
            e.getStackTrace();

        }
    }
}
