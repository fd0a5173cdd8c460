/*
 * Parses the profile reply. On status "1" it writes the first and last names from its details
 * object into the edit screen's user name text; otherwise it toasts the server message.
 */
package app.postad.edit;

import android.util.Log;
import android.widget.Toast;

import com.galdezo.selling.PoastedAds.EditNowActivity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileResponseListener implements Response.Listener {
    public final EditNowActivity activity;

    public ProfileResponseListener(EditNowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String s = (String) response;
        Log.e("Response", s);
        JSONObject object = null;
        try {
            object = new JSONObject(s);
            String status = object.getString("status");

            if (status.equals("1")) {
                // A missing details, firstname or lastname key throws JSONException, which is
                // caught, so the name text keeps its previous value.
                JSONObject jsonObject = object.getJSONObject("details");
                String fname = jsonObject.getString("firstname");
                String lname = jsonObject.getString("lastname");

                activity.userNameText.setText(fname + "" + lname);
            } else {
                Toast.makeText(activity.getApplicationContext(), "" + object.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.getStackTrace();
        }
    }
}
