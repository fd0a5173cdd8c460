/*
 * On a failed profile save, shows a generic "Error" toast and dismisses the editor's progress
 * dialog, leaving the editing screen open.
 */
package app.profile;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galdezo.selling.Profile.EditProfileActivity;

public class ProfileSaveErrorListener implements Response.ErrorListener {
    public final EditProfileActivity activity;


    public ProfileSaveErrorListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
        activity.progressDialog.dismiss();
    }
}
