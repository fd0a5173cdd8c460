/*
 * Handles a failed details request for view1 by closing its progress dialog and then showing a
 * generic "Error" toast.
 */
package app.ui.posts;

import android.widget.Toast;

import com.galdezo.selling.view1;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ViewDetailsErrorListener implements Response.ErrorListener {
    public final view1 view;

    public ViewDetailsErrorListener(view1 view) {
        this.view = view;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        view.progressDialog.dismiss();
        Toast.makeText(view, "Error", Toast.LENGTH_SHORT).show();
    }
}
