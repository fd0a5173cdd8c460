/*
 * Volley error callback for the mobile-number edit screen that shows a short "Error" toast for any
 * failure. Unlike ErrorToastListener, it leaves the progress dialog as it is.
 */
package app.editpost.network;

import android.widget.Toast;

import com.galdezo.selling.EditPost.EditMobileNumberActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ProfileErrorListener implements Response.ErrorListener {

    public final EditMobileNumberActivity activity;

    public ProfileErrorListener(EditMobileNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
    }
}
