/*
 * Shows a generic "Error" toast on the profile viewing screen when its profile request fails. The
 * error itself is discarded and nothing else changes.
 */
package app.profile;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galdezo.selling.Profile.ViewProfileActivity;

public class ViewProfileErrorListener implements Response.ErrorListener {
    public final ViewProfileActivity activity;

    public ViewProfileErrorListener(ViewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
    }
}
