package app.editpost.network;

import android.widget.Toast;

import com.galdezo.selling.EditPost.EditMobileNumberActivity;

import d.a.b.m;
import d.a.b.q;
import d.a.b.u;
import d.a.b.v;

/**
 * Dismisses the progress dialog for every error, but shows a toast only for the two error types u
 * and m.
 */
public class TimeoutErrorListener implements q.a_2 {

    public final EditMobileNumberActivity activity;

    public TimeoutErrorListener(EditMobileNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(v error) {
        activity.progressDialog.dismiss();
        if (error instanceof u || error instanceof m) {
            Toast.makeText(activity, "Time Out", Toast.LENGTH_SHORT).show();
        }
    }
}
