package app.ui.posts;

import android.widget.Toast;

import com.galdezo.selling.view1;

import d.a.b.q;
import d.a.b.v;

/**
 * On a request error, dismisses the progress dialog and shows a generic toast.
 */
public class ViewDetailsErrorListener implements q.a_2 {
    public final view1 view;

    public ViewDetailsErrorListener(view1 view) {
        this.view = view;
    }

    @Override
    public void onErrorResponse(v error) {
        view.progressDialog.dismiss();
        Toast.makeText(view, "Error", Toast.LENGTH_SHORT).show();
    }
}
