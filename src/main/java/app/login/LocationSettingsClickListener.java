/*
 * Dialog button handler that opens the system location settings screen from the login activity,
 * whatever button index it receives.
 */
package app.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.galdezo.selling.LoginSignup.LoginActivity;

public class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;

    public LocationSettingsClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Started from the activity itself, so leaving settings returns the user to the login
        // screen.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
    }
}
