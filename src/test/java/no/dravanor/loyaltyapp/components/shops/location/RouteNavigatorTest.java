/*
 * Builds RouteNavigator on a Robolectric activity and makes starting an unhandled intent throw.
 * With only a browser registered for https view intents, the route opens as a maps.google.com link
 * with no package set. With nothing registered, no activity starts and a toast shows the no-maps
 * message.
 */
package no.dravanor.loyaltyapp.components.shops.location;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Where the Maps app is missing, a route opens in a browser, and with neither the user is told. */
@RunWith(RobolectricTestRunner.class)
public class RouteNavigatorTest {
    private Activity activity;
    private RouteNavigator navigator;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        navigator = new RouteNavigator(activity, new IntentBuilder());
        // Starting an intent no installed app handles throws, as on a device.
        shadowOf(activity.getApplication()).checkActivities(true);
    }

    @Test
    public void withoutTheMapsAppTheRouteOpensInABrowser() {
        // A browser registered for ACTION_VIEW on https with the default category, so only the
        // browser intent can resolve.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);

        navigator.openRouteTo(60.3951, 5.3247, "Bergen Torget, Torget 3");

        Intent started = shadowOf(activity).getNextStartedActivity();
        // No package means the intent is not bound to the Maps app, so any matching browser can
        // take it.
        assertNull(started.getPackage());
        assertEquals("maps.google.com", started.getData().getHost());
        // daddr holds latitude,longitude followed by the address in parentheses.
        assertEquals("60.3951,5.3247 (Bergen Torget, Torget 3)", started.getData().getQueryParameter("daddr"));
    }

    @Test
    public void withNeitherMapsNorABrowserAToastSaysSo() {
        navigator.openRouteTo(60.3951, 5.3247, "Bergen Torget, Torget 3");

        // Neither intent resolves, so none is recorded as started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.shops_location_no_maps_installed_error), ShadowToast.getTextOfLatestToast());
    }
}
