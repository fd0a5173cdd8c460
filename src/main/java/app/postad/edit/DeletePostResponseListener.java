/*
 * Parses the delete reply and toasts the server message in both outcomes; only status "1" finishes
 * the edit screen.
 */
package app.postad.edit;

import android.util.Log;
import android.widget.Toast;

import com.galdezo.selling.PoastedAds.EditNowActivity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DeletePostResponseListener implements Response.Listener {
    public final EditNowActivity activity;

    public DeletePostResponseListener(EditNowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String s = (String) response;
        Log.e("Response", s);
        JSONObject object = null;
        try {
            object = new JSONObject(s);
            // A reply without status throws JSONException, which is caught, so the user sees
            // nothing.
            String status = object.getString("status");
            Log.e("status", status);

            // Finishing EditNowActivity returns the user to whichever screen opened it.
            if (status.equals("1")) {
                Log.e("id", s);
                Toast.makeText(activity, "" + object.getString("message"), Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                // On any other status the edit screen stays open.
                Toast.makeText(activity, "" + object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.getStackTrace();
        }
    }
}
