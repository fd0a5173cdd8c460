package app.editpost.network;

import android.widget.Toast;

import com.galdezo.selling.EditPost.EditMobileNumberActivity;

import d.a.b.q;
import d.a.b.v;

/**
 * Shows a generic toast for a failed profile request.
 */
public class ProfileErrorListener implements q.a_2 {

    public final EditMobileNumberActivity activity;

    public ProfileErrorListener(EditMobileNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(v error) {
        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
    }
}
