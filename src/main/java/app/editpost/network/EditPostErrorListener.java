package app.editpost.network;

import android.widget.Toast;

import com.galdezo.selling.EditPost.EditPostActivity;

import d.a.b.q;
import d.a.b.v;

/**
 * Shows a generic toast when the post details request fails.
 */
public class EditPostErrorListener implements q.a_2 {

    public final EditPostActivity activity;

    public EditPostErrorListener(EditPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(v error) {
        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
    }
}
