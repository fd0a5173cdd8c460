/*
 * Shows a short generic toast when Dexter reports an error while requesting permissions.
 */
package app.postad;

import android.widget.Toast;

import com.galdezo.selling.PostAds.PostAdsActivity;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public class PermissionErrorListener implements PermissionRequestErrorListener {
    public final PostAdsActivity activity;

    public PermissionErrorListener(PostAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DexterError error) {
        // Uses the application context; the DexterError itself is neither shown nor logged.
        Toast.makeText(activity.getApplicationContext(), "Some Error! ", Toast.LENGTH_SHORT).show();
    }
}
