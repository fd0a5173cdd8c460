/*
 * Handles a failed post-details request for MActivity2 by closing its progress dialog and then
 * showing a generic "Error" toast.
 */
package app.ui.posts;

import android.widget.Toast;

import com.galdezo.selling.MActivity2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PostDetailsErrorListener implements Response.ErrorListener {
    public final MActivity2 activity2;

    public PostDetailsErrorListener(MActivity2 activity2) {
        this.activity2 = activity2;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity2.progressDialog.dismiss();
        Toast.makeText(activity2, "Error", Toast.LENGTH_SHORT).show();

    }
}
