/*
 * Passed to MobileAds.initialize when PostAdsAdapter creates a row. Completion is ignored, so row
 * creation never waits on initialization, and the adapter argument is dropped.
 */
package app.ads.adapters;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Provides an empty implementation of {@link OnInitializationCompleteListener}.
 */
public class EmptyAdListener implements OnInitializationCompleteListener {
    public EmptyAdListener(PostAdsAdapter adapter) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {

    }
}
