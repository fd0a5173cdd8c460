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
                activity.unusedText = jsonObjectdata.getString("profile");
                activity.profileImageUrl = jsonObjectdata.getString("aboutyou");
                activity.firstName = jsonObjectdata.getString("firstname");
                activity.lastName = jsonObjectdata.getString("lastname");
                activity.about = jsonObjectdata.getString("mobilenumber");
                activity.firstNameField.setText(activity.firstName);
                activity.lastNameField.setText(activity.lastName);
                activity.aboutField.setText(activity.profileImageUrl);
                if (activity.getIntent().getStringExtra("mobno") == null) activity.mobileField.setText(activity.about);
                // Offer mobile verification only when no number is stored yet
                if (activity.about.equalsIgnoreCase("")) {
                    activity.verificationLayout.setVisibility(View.VISIBLE);
                }else {
                    activity.verificationLayout.setVisibility(View.GONE);
                }
                if (!activity.unusedText.equalsIgnoreCase("")) {
                    Picasso.with(activity.getApplicationContext()).load(activity.unusedText).noPlaceholder().into(activity.profileImage, null);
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
