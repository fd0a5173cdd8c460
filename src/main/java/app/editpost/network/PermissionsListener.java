/*
 * Dexter listener for a multiple-permission request started from the edit-post screen. When Dexter
 * reports that a rationale should be shown, it goes on with the request straight away.
 */
package app.editpost.network;

import com.galdezo.selling.EditPost.EditPostActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class PermissionsListener implements MultiplePermissionsListener {

    public PermissionsListener(EditPostActivity activity) {
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()){

        }
        if (report.isAnyPermissionPermanentlyDenied()){

        }

    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Lets Dexter go on to the system permission dialog with no rationale first. Without this
        // call or a cancel, the request stays pending.
        token.continuePermissionRequest();
    }
}
