/*
 * Receives the Mobile Ads initialization callback from each PostAdsAdapter bind and does nothing
 * with it; the adapter argument is never stored.
 */
package app.ads.adapters;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdLoadListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {

    }

    public AdLoadListener(PostAdsAdapter adapter) {
    }
}
