// Stands in for Google Mobile Ads' com.google.android.gms.ads.initialization.OnInitializationCompleteListener
// (not served by any registry): called when MobileAds.initialize is done.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
