/*
 * Applies a profile lookup reply to the verification screen. On status "1" it copies the names,
 * picture path and mobile number from "details" into the screen and loads the picture when a path
 * is given. It then toggles the verified and not-verified layouts by whether a mobile number came
 * back and records the result in isAlreadyVerified. Any other status shows the server message in a
 * toast.
 */
package app.postad;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.galdezo.selling.PostAds.PostMobileVerificationActivity;

import com.android.volley.Response;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyResponseListener implements Response.Listener<String> {

    public final PostMobileVerificationActivity activity;

    public VerifyResponseListener(PostMobileVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.e("Response verify", response);
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.getString("status").equals("1")) {
                JSONObject details = obj.getJSONObject("details");
                activity.profileImagePath = details.getString("profile");
                activity.profileName = details.getString("firstname");
                activity.profileLastName = details.getString("lastname");

                // Both name fields get the first and last names joined by one space.
                activity.nameEdit.setText(activity.profileName + " " + activity.profileLastName);
                activity.firstNameEdit.setText(activity.profileName + " " + activity.profileLastName);
                String mobile = details.getString("mobilenumber");
                activity.mobileText.setText(mobile);
                // An empty path skips Picasso, so the view keeps whatever image it already shows.
                if (!activity.profileImagePath.equalsIgnoreCase("")) {
                    Picasso.with(activity.getApplicationContext())
                            .load(activity.profileImagePath)
                            .into(activity.profileImage, null);
                }

                // An empty mobile number shows the not-verified layout and clears the flag. Any
                // non-empty number shows the verified layout and sets the flag.
                if (mobile.equalsIgnoreCase("")) {
                    activity.verifiedLayout.setVisibility(View.GONE);
                    activity.notVerifiedLayout.setVisibility(View.VISIBLE);
                    activity.isAlreadyVerified = false;
                } else {
                    activity.verifiedLayout.setVisibility(View.VISIBLE);
                    activity.notVerifiedLayout.setVisibility(View.GONE);
                    activity.isAlreadyVerified = true;
                }
            } else {
                Toast.makeText(activity, obj.getString("message"), Toast.LENGTH_SHORT).show();

            }
        } catch (JSONException e) {
            // Malformed JSON or a missing field stops processing here. Fields and views set before
            // the failure keep their new values.
            e.getStackTrace();

        }

    }
}
