// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult: the type that
// GoogleApiClient.OnConnectionFailedListener receives; no members are used.
package com.google.android.gms.common;

public class ConnectionResult {
}
