/*
 * Click listener that keeps nothing from the activity passed in; its onClick does nothing.
 */
package app.postad;

import android.view.View;

import com.galdezo.selling.PostAds.AdGoLiveActivity;

//GoLive Activity Clicks
public class GoLiveClickListener implements View.OnClickListener {
    public GoLiveClickListener(AdGoLiveActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
