/*
 * Volley error callback for the mobile-number edit screen that ends the waiting state on any
 * failure without inspecting the error. The activity's progressDialog must be non-null when an
 * error arrives, because dismiss is called on it without a check.
 */
package app.editpost.network;

import android.widget.Toast;

import com.galdezo.selling.EditPost.EditMobileNumberActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Closes the progress dialog and shows one generic toast for any error.
 */
public class ErrorToastListener implements Response.ErrorListener {

    public final EditMobileNumberActivity activity;

    public ErrorToastListener(EditMobileNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
    }
}
