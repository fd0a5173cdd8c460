package app.ads.adapters;

import d.e.b.b.a.y.b_2;
import d.e.b.b.a.y.c_2;

/**
 * Provides an empty implementation of {@link c_2}.
 */
public class EmptyAdListener implements c_2 {
    /**
     * The adapter argument is ignored; it exists only to match the other listeners' constructors.
     */
    public EmptyAdListener(PostAdsAdapter adapter) {
    }

    @Override
    public void a(b_2 initializationStatus) {

    }
}
