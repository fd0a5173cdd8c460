package app.ui.posts;

import android.widget.Toast;

import com.galdezo.selling.MActivity2;

import d.a.b.q;
import d.a.b.v;

/**
 * Any request error dismisses the progress dialog and shows a generic toast.
 */
public class PostDetailsErrorListener implements q.a_2 {
    public final MActivity2 activity2;

    public PostDetailsErrorListener(MActivity2 activity2) {
        this.activity2 = activity2;
    }

    @Override
    public void onErrorResponse(v error) {
        activity2.progressDialog.dismiss();
        Toast.makeText(activity2, "Error", Toast.LENGTH_SHORT).show();

    }
}
