// Stands in for Google Mobile Ads' com.google.android.gms.ads.AdListener (not served by any registry):
// the callbacks of an ad; the stand-in ads never call them, since no ad loads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
