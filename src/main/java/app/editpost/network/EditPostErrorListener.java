/*
 * Volley error callback that shows a short generic "Error" toast on the edit-post activity for any
 * failure, without looking at the error's type.
 */
package app.editpost.network;

import android.widget.Toast;

import com.galdezo.selling.EditPost.EditPostActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class EditPostErrorListener implements Response.ErrorListener {

    public final EditPostActivity activity;

    public EditPostErrorListener(EditPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
    }
}
