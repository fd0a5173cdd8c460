package app.ads.adapters;

/**
 * Loads a fresh interstitial when the current one closes, so the next show has an ad ready.
 */
public class InterstitialCloseListener extends com.google.android.gms.ads.AdListener {
    public final PostAdsAdapter adapter;

    public InterstitialCloseListener(PostAdsAdapter adapter) {
        this.adapter = adapter;
    }

    // Loads a new interstitial once the shown one is closed.
    @Override
    public void onAdClosed() {
        adapter.interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

    }
}
