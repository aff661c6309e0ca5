package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult (not served here). The stand-in client never
 * fails to connect, so none is ever made; it only gives OnConnectionFailedListener its type.
 */
public final class ConnectionResult {

    private ConnectionResult() {
    }
}
