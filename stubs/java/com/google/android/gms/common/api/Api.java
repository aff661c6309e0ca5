/*
 * Stand-in for Google Play services' Api (not served here): the type of a service a GoogleApiClient
 * is built for, such as LocationServices.API.
 */
package com.google.android.gms.common.api;

public final class Api {
}
