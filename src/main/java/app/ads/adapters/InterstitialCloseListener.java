package app.ads.adapters;

/**
 * Loads a fresh interstitial when the current one closes, so the next show has an ad ready.
 */
public class InterstitialCloseListener extends d.e.b.b.a.c_2 {
    public final PostAdsAdapter adapter;

    public InterstitialCloseListener(PostAdsAdapter adapter) {
        this.adapter = adapter;
    }

    // Loads a new interstitial once the shown one is closed.
    @Override
    public void d() {
        adapter.interstitialAd.b(new d.e.b.b.a.e_2(new d.e.b.b.a.e_2.a_2()));

    }
}
