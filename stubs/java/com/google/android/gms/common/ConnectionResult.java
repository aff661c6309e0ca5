/*
 * Stand-in for Google Play services' ConnectionResult (not served here). The stand-in client never
 * fails to connect, so none is ever made; it only gives OnConnectionFailedListener its type.
 */
package com.google.android.gms.common;

public final class ConnectionResult {

    private ConnectionResult() {
    }
}
