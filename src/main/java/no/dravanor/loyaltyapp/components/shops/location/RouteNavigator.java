/*
 * Opens directions to a coordinate by trying a Google Maps route intent first, then a browser
 * route intent, and shows a toast when neither can be started.
 */
package no.dravanor.loyaltyapp.components.shops.location;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import no.dravanor.loyaltyapp.components.common.ui.BrandedToast;

public class RouteNavigator {

    private final Activity activity;
    private final IntentBuilder intentBuilder;

    public RouteNavigator(Activity activity, IntentBuilder intentBuilder) {
        this.activity = activity;
        this.intentBuilder = intentBuilder;
    }

    public void openRouteTo(double latitude, double longitude, String details) {
        Intent mapsIntent = intentBuilder.buildShowGoogleMapsRouteIntent(latitude, longitude, details);
        // Both intents are built up front, even though the browser intent is used only when no
        // activity handles the maps intent.
        Intent browserIntent = intentBuilder.buildShowBrowserRouteIntent(latitude, longitude, details);

        try {
            activity.startActivity(mapsIntent);
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(browserIntent);
            } catch (ActivityNotFoundException e2) {
                BrandedToast.showText(activity.getApplicationContext(), R.string.shops_location_no_maps_installed_error,
                    Toast.LENGTH_SHORT);
            }
        }
    }
}
