/*
 * Dexter listener for a multi-permission request. The constructor keeps nothing, and neither the
 * all-granted nor the permanently-denied branch acts, so the report is not used.
 */
package app.postad;

import com.galdezo.selling.PostAds.PostAdsActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class MultiplePermissionsCallback implements MultiplePermissionsListener {

    public MultiplePermissionsCallback(PostAdsActivity activity) {
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
        }
        // check for permanent denial of any permission
        if (report.isAnyPermissionPermanentlyDenied()) {
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(
            List<PermissionRequest> permissions,
            PermissionToken token) {
        // Lets Dexter go on to the system prompt without showing any explanation first.
        token.continuePermissionRequest();
    }
}
