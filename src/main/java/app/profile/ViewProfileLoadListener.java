/*
 * Reads the profile endpoint's JSON reply for the profile viewing screen. On status "1" it copies
 * the image URL, about text and names from "details" into the activity, then calls showProfile.
 * Any other status shows the server's "message" in a toast.
 */
package app.profile;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.galdezo.selling.Profile.ViewProfileActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewProfileLoadListener implements Response.Listener<String> {
    public final ViewProfileActivity activity;

    public ViewProfileLoadListener(ViewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.e("Response", response);
        try {
            JSONObject jsonRootObject = new JSONObject(response);
            String code = jsonRootObject.getString("status");
            if (code.equals("1")) {
                JSONObject jsonObjectdata = jsonRootObject.getJSONObject("details");
                // showProfile is called only after all values are read. A missing key throws
                // before that call, so showProfile is skipped while some fields may already hold
                // new values.
                activity.profileImageUrl = jsonObjectdata.getString("profile");
                activity.about = jsonObjectdata.getString("aboutyou");
                activity.firstName = jsonObjectdata.getString("firstname");
                activity.lastName = jsonObjectdata.getString("lastname");
                String mainimage = jsonObjectdata.getString("profile");
                activity.showProfile();
            } else {
                String message = jsonRootObject.getString("message");
                Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.getStackTrace();
        }
    }
}
