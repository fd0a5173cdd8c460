/*
 * Click handler that opens the dashboard from the go-live screen.
 */
package app.postad;

import android.content.Intent;
import android.view.View;

import com.galdezo.selling.DashboardActivity;
import com.galdezo.selling.PostAds.AdGoLiveActivity;

public class DashboardNavListener implements View.OnClickListener {
    public final AdGoLiveActivity activity;

    public DashboardNavListener(AdGoLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The go-live activity is not finished, so Back from the dashboard returns to it.
        Intent newIntent = new Intent(activity.getApplicationContext(), DashboardActivity.class);
        activity.startActivity(newIntent);
    }
}
