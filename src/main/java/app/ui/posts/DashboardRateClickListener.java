/*
 * Opens this app's store listing from a dialog button, using the activity's package name as the
 * listing id, so the link follows whatever package the app is built as.
 */
package app.ui.posts;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.galdezo.selling.DashboardActivity;

public class DashboardRateClickListener implements DialogInterface.OnClickListener {
    public final DashboardActivity activity;

    public DashboardRateClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The market scheme needs an app that handles it. If none does,
            // ActivityNotFoundException falls through to the https Play Store page for the same
            // id.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" +
                            activity.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse(new StringBuilder("https://play.google.com/store/apps/details?id=")
                            .append(activity.getPackageName())
                            .toString())));
        }
    }
}
