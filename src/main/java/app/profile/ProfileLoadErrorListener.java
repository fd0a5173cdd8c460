/*
 * Shows a generic "Error" toast on the profile editing screen when loading the profile fails. The
 * Volley error details are not shown and no fields are changed.
 */
package app.profile;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galdezo.selling.Profile.EditProfileActivity;

public class ProfileLoadErrorListener implements Response.ErrorListener {
    public final EditProfileActivity activity;

    public ProfileLoadErrorListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
    }
}
