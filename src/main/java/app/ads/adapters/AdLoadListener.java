package app.ads.adapters;

import d.e.b.b.a.y.b_2;
import d.e.b.b.a.y.c_2;

/**
 * Ignores the initialization status; the adapter argument is unused.
 */
public class AdLoadListener implements c_2 {
    @Override
    public void a(b_2 initializationStatus) {

    }

    public AdLoadListener(PostAdsAdapter adapter) {
    }
}
