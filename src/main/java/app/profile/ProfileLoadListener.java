/*
 * Fills the profile editing screen from the profile endpoint's JSON reply. On status "1" it copies
 * the "details" values into the activity's fields and writes them into the text inputs. It then
 * shows or hides the mobile verification area and loads the profile picture with Picasso. Any
 * other status shows the server's "message" in a toast.
 */
package app.profile;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.galdezo.selling.Profile.EditProfileActivity;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileLoadListener implements Response.Listener<String> {
    public final EditProfileActivity activity;

    public ProfileLoadListener(EditProfileActivity activity) {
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
                // Each getString throws a JSONException when its key is missing. Fields assigned
                // before the failure keep their new values, while the inputs stay as they were.
                activity.profileImageUrl = jsonObjectdata.getString("profile");
                activity.about = jsonObjectdata.getString("aboutyou");
                activity.firstName = jsonObjectdata.getString("firstname");
                activity.lastName = jsonObjectdata.getString("lastname");
                activity.mobileNumber = jsonObjectdata.getString("mobilenumber");
                activity.firstNameField.setText(activity.firstName);
                activity.lastNameField.setText(activity.lastName);
                activity.aboutField.setText(activity.about);
                // When the launching intent carries a "mobno" extra, the stored number is not
                // written into the mobile input.
                if (activity.getIntent().getStringExtra("mobno") == null) activity.mobileField.setText(activity.mobileNumber);
                // Offer mobile verification only when no number is stored yet
                if (activity.mobileNumber.equalsIgnoreCase("")) {
                    activity.verificationLayout.setVisibility(View.VISIBLE);
                }else {
                    activity.verificationLayout.setVisibility(View.GONE);
                }
                // Picasso throws on an empty path, so an empty URL is skipped and the current
                // image stays in place.
                if (!activity.profileImageUrl.equalsIgnoreCase("")) {
                    Picasso.with(activity.getApplicationContext()).load(activity.profileImageUrl).noPlaceholder().into(activity.profileImage, null);
                }
            } else {
                String message = jsonRootObject.getString("message");
                Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.getStackTrace();
        }
    }
}
