/*
 * Dexter callback for errors in running the permission request itself, which are separate from
 * denials. It shows a short "Some Error!" toast through the edit-post activity's application
 * context.
 */
package app.editpost.network;

import android.widget.Toast;

import com.galdezo.selling.EditPost.EditPostActivity;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public class PermissionErrorListener implements PermissionRequestErrorListener {

    public final EditPostActivity activity;

    public PermissionErrorListener(EditPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DexterError error) {
        Toast.makeText(activity.getApplicationContext(), "Some Error! ", Toast.LENGTH_SHORT).show();
    }
}
