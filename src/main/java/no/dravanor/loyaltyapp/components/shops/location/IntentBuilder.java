package no.dravanor.loyaltyapp.components.shops.location;

import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intents that leave the app: dialling a shop and a route to it.
 */
public class IntentBuilder {

    private static final String MAPS_PACKAGE = "com.google.android.apps.maps";

    /**
     * ACTION_DIAL opens the dialler with the number filled in, so no call permission is needed.
     */
    public Intent buildDialNumberIntent(String phoneNumber) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
    }

    /**
     * Limited to the Maps app, so starting it throws ActivityNotFoundException where that app is
     * missing.
     */
    public Intent buildShowGoogleMapsRouteIntent(double latitude, double longitude, String details) {
        return buildShowBrowserRouteIntent(latitude, longitude, details).setPackage(MAPS_PACKAGE);
    }

    /**
     * Directions to the point, with the details as its label.
     */
    public Intent buildShowBrowserRouteIntent(double latitude, double longitude, String details) {
        Uri uri = new Uri.Builder()
                .scheme("https")
                .authority("maps.google.com")
                .path("maps")
                .appendQueryParameter("daddr", latitude + "," + longitude + " (" + details + ")")
                .build();
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
