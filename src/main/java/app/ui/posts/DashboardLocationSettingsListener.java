/*
 * Dialog click handler that takes the user from DashboardActivity to the system's location source
 * settings screen.
 */
package app.ui.posts;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.galdezo.selling.DashboardActivity;

public class DashboardLocationSettingsListener implements DialogInterface.OnClickListener {
    public final DashboardActivity activity;

    public DashboardLocationSettingsListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so any dialog button wired to this handler opens the
        // settings.
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
