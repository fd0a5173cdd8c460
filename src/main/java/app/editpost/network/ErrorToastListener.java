package app.editpost.network;

import android.widget.Toast;

import com.galdezo.selling.EditPost.EditMobileNumberActivity;

import d.a.b.q;
import d.a.b.v;

/**
 * Shows one generic toast for any error and leaves any progress dialog as it is.
 */
public class ErrorToastListener implements q.a_2 {

    public final EditMobileNumberActivity activity;

    public ErrorToastListener(EditMobileNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(v error) {
        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
    }
}
