/*
 * Fills the mobile-number edit screen from a profile reply. On status "1" it stores the profile
 * image URL and names on the activity and shows the full name and mobile number. It loads the
 * picture through Picasso when a URL is present, and it reveals verifiedLayout when the mobile
 * number is empty. Other statuses toast the server message.
 */
package app.editpost.network;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.galdezo.selling.EditPost.EditMobileNumberActivity;

import com.android.volley.Response;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileResponseListener implements Response.Listener {

    public final EditMobileNumberActivity activity;

    public ProfileResponseListener(EditMobileNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String resp = (String) response;
        Log.e("Response", resp);
        try {
            JSONObject rsponce = new JSONObject(resp);
            if (rsponce.getString("status").equals("1")) {
                JSONObject jsonObject = rsponce.getJSONObject("details");
                activity.profileImageUrl = jsonObject.getString("profile");
                activity.firstName = jsonObject.getString("firstname");
                activity.lastName = jsonObject.getString("lastname");
                // "A" and "B" show as "A B". The same firstName and lastName fields later feed
                // EditPostRequest's "name" parameter.
                activity.nameEdit.setText(activity.firstName + " " + activity.lastName);
                activity.mobileNumberView.setText(jsonObject.getString("mobilenumber"));

                // An empty URL skips Picasso and leaves whatever image the view already shows.
                if (!activity.profileImageUrl.equalsIgnoreCase("")) {
                    Picasso.with(activity.getApplicationContext()).load(activity.profileImageUrl).into(activity.profileImage, null);
                }
                if (jsonObject.getString("mobilenumber").equalsIgnoreCase("")) {
                    // Nothing here hides this layout, so a non-empty number leaves its visibility
                    // unchanged.
                    activity.verifiedLayout.setVisibility(View.VISIBLE);
                }
            }else {
                Toast.makeText(activity, rsponce.getString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.getStackTrace();
        }

    }
}
