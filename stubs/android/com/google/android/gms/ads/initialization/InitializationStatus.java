// Stands in for Google Mobile Ads' com.google.android.gms.ads.initialization.InitializationStatus (not
// served by any registry): the status handed to OnInitializationCompleteListener.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
