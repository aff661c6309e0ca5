/*
 * Drives the shops screen from a signed-in drawer through its location permission request. It then
 * checks the store list, search, the map with its markers and details sheet, and the action
 * button's dial or route intent. The device location comes from a system property that tests set
 * before opening the screen and that clearDeviceLocation removes after each test. The helpers find
 * views by position: the switcher holds the list as child 0 and the map as child 1, search results
 * are the content view's last child, and markers are child views of the MapView named by their
 * content description.
 */
package no.dravanor.loyaltyapp.snapdrive;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import com.google.android.gms.maps.MapView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import no.dravanor.loyaltyapp.components.shops.location.ShopCollectionActivity;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static no.dravanor.loyaltyapp.snapdrive.AppRule.rowTexts;
import static no.dravanor.loyaltyapp.snapdrive.AppRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shops entry: list, search, map with details and markers, call and route. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ShopsJobsTest {
    /**
     * System property holding the device position as latitude,longitude.
     */
    private static final String DEVICE_LOCATION = "stubs.device.location";

    @Rule public final AppRule app = new AppRule();

    @After
    public void clearDeviceLocation() {
        // Cleared after each test so that a location set by one test does not carry into the next.
        System.clearProperty(DEVICE_LOCATION);
    }

    @Test
    public void theShopsEntryListsTheStoresAlphabeticallyWhenLocationIsDenied() throws Exception {
        Activity shops = openShops(false);
        assertEquals(Arrays.asList("Asker Stasjon", "Bergen Torget", "Oslo Sentrum", "Stavanger Havn",
                "Tromsø Storgata", "Trondheim Torg"), rowTexts(masterList(shops), R.id.name));
        // With no location, every row's distance text is empty.
        assertEquals(Arrays.asList("", "", "", "", "", ""), rowTexts(masterList(shops), R.id.distance));
    }

    @Test
    public void withAGrantedLocationTheNearestStoreComesFirstWithItsDistance() throws Exception {
        // Set before the screen opens so that the first fix already uses it.
        System.setProperty(DEVICE_LOCATION, "59.9139,10.7522");
        Activity shops = openShops(true);
        assertEquals(Arrays.asList("Oslo Sentrum", "Asker Stasjon", "Stavanger Havn", "Bergen Torget",
                "Trondheim Torg", "Tromsø Storgata"), rowTexts(masterList(shops), R.id.name));
        // Distances under a kilometre show in metres, 19.6 km keeps one decimal and 302 km has
        // none. Only the first three rows are checked.
        assertEquals(Arrays.asList("744 m", "19.6 km", "302 km"), rowTexts(masterList(shops), R.id.distance).subList(0, 3));
    }

    @Test
    public void searchNarrowsTheListByNameOrAddress() throws Exception {
        Activity shops = openShops(false);
        MenuItem search = menuItem(shops, R.id.action_search);
        search.expandActionView();
        SearchView searchView = (SearchView) search.getActionView();

        // Matching ignores case, so HAVN finds Stavanger Havn.
        searchView.setQuery("HAVN", false);
        app.waitFor("stores named havn", () -> rowTexts(searchResults(shops), R.id.name)
                .equals(Arrays.asList("Stavanger Havn")));
        // Gate appears in neither store's name, so these two are found through their addresses.
        searchView.setQuery("gate", false);
        app.waitFor("stores with gate in the address", () -> rowTexts(searchResults(shops), R.id.name)
                .equals(Arrays.asList("Oslo Sentrum", "Trondheim Torg")));
    }

    @Test
    public void aLocationFixStillAwaitedWhenTheUserLeavesIsAskedForOnReturn() throws Exception {
        System.setProperty(DEVICE_LOCATION, "59.9139,10.7522");
        // The location request waits on a scheduler that never runs while the user leaves.
        RxJavaHooks.setOnComputationScheduler(scheduler -> new TestScheduler());
        Activity shops;
        // The hook is reset in finally so that the frozen scheduler does not outlast leaving the
        // screen, even if opening it throws.
        try {
            shops = answerLocationPermission(true);
            // Pausing and stopping while the fix is still pending is the case under test.
            app.controller(shops).pause().stop();
        } finally {
            RxJavaHooks.reset();
        }
        // With the normal schedulers back, returning must ask for the location again; the
        // nearest-first order below confirms it did.
        app.controller(shops).restart().start().resume();
        app.waitFor("the stores", () -> masterList(shops).getChildCount() > 0);
        assertEquals("Oslo Sentrum", rowTexts(masterList(shops), R.id.name).get(0));
    }

    @Test
    public void tappingAStoreShowsItOnTheMapWithItsDetails() throws Exception {
        Activity shops = openShops(false);
        View map = tapStore(shops, "Bergen Torget");

        assertEquals("Bergen Torget", text(map, R.id.name));
        assertEquals("Torget 3, 5014 Bergen", text(map, R.id.address));
        assertEquals("Man-fre 9-20, lør 10-18", text(map, R.id.opening_hours));
        assertEquals("+4755000002", text(map, R.id.contact_number));
        // Marker titles are store ids, and 2 is Bergen Torget.
        app.waitFor("the store's marker amid the map above the details", () -> markedInView(map, "2"));
    }

    @Test
    public void theMapShowsAllStoresAsMarkersAndAMarkerTapShowsItsStore() throws Exception {
        Activity shops = openShops(false);
        ((Toolbar) shops.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_switch_view_type, 0);
        View map = shownMap(shops);
        // There is one marker per store, with ids 1 to 6.
        app.waitFor("a marker for every store", () -> markers(map).containsAll(Arrays.asList("1", "2", "3", "4", "5", "6")));

        // Marker 5 belongs to Tromsø Storgata, as its details then show.
        markerView(map, "5").performClick();
        app.waitFor("the tapped store's details", () -> text(map, R.id.name).equals("Tromsø Storgata"));
        assertEquals("Storgata 60, 9008 Tromsø", text(map, R.id.address));
    }

    @Test
    public void withoutALocationTheActionButtonDialsTheStore() throws Exception {
        Activity shops = openShops(false);
        tapStore(shops, "Oslo Sentrum").findViewById(R.id.fab).performClick();

        Intent dial = app.nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Oslo Sentrum's contact number, given as a tel: URI.
        assertEquals("tel:+4722000001", dial.getDataString());
    }

    @Test
    public void withALocationTheActionButtonStartsARouteToTheStore() throws Exception {
        System.setProperty(DEVICE_LOCATION, "59.9139,10.7522");
        Activity shops = openShops(true);
        tapStore(shops, "Bergen Torget").findViewById(R.id.fab).performClick();

        Intent route = app.nextIntent();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        // Targets the maps app by its package.
        assertEquals("com.google.android.apps.maps", route.getPackage());
        // The destination is the store's coordinates, followed by its name and the street part of
        // its address: Torget 3, without the postcode and town.
        assertEquals("60.3951,5.3247 (Bergen Torget, Torget 3)", route.getData().getQueryParameter("daddr"));
    }

    /** Opens the shops screen from the drawer, answers its location permission request and waits for the stores. */
    private Activity openShops(boolean grantLocation) throws Exception {
        Activity shops = answerLocationPermission(grantLocation);
        RecyclerView list = masterList(shops);
        // Waits until the list has laid out at least one row.
        app.waitFor("the stores", () -> list.getChildCount() > 0);
        return shops;
    }

    /** Opens the shops screen from the drawer and answers its location permission request. */
    private Activity answerLocationPermission(boolean grantLocation) throws Exception {
        app.storeSession("41234567");
        Activity shops = app.openFromDrawer(app.startPastWelcome(), R.string.shops_location_title);
        assertTrue(shops instanceof ShopCollectionActivity);
        // Exactly one permission, fine location, must have been asked for.
        String[] asked = shadowOf(shops).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(asked));
        // The system's permission dialog is started as an activity; the user answers it here.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app.app()).getNextStartedActivity().getAction());
        // Reading the started intent above took it off the queue of started intents. Granting in
        // the shadow application makes later permission checks pass, but the callback below still
        // has to be called by hand because no dialog runs.
        if (grantLocation) {
            shadowOf(app.app()).grantPermissions(asked);
        }
        int result = grantLocation ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        // Delivers the answer with the request code the screen used, as the system would after its
        // dialog.
        shops.onRequestPermissionsResult(shadowOf(shops).getLastRequestedPermission().requestCode, asked, new int[]{result});
        return shops;
    }

    private View tapStore(Activity shops, String name) {
        // Tapping a row switches to the map and fills the details sheet for that store.
        app.row(() -> masterList(shops), R.id.name, name).performClick();
        View map = shownMap(shops);
        app.waitFor("the store's details", () -> text(map, R.id.name).equals(name));
        return map;
    }

    private View shownMap(Activity shops) {
        ViewSwitcher switcher = (ViewSwitcher) shops.findViewById(R.id.switcher);
        // Child 1 of the switcher is the map; it is displayed once the switch completes.
        app.waitFor("the map", () -> switcher.getDisplayedChild() == 1);
        return switcher.getChildAt(1);
    }

    private MenuItem menuItem(Activity shops, int id) {
        Toolbar toolbar = (Toolbar) shops.findViewById(R.id.toolbar);
        app.waitFor("the menu", () -> toolbar.getMenu().findItem(id) != null);
        return toolbar.getMenu().findItem(id);
    }

    private static RecyclerView masterList(Activity shops) {
        // Child 0 of the switcher is the store list.
        return (RecyclerView) ((ViewGroup) shops.findViewById(R.id.switcher)).getChildAt(0);
    }

    /** The search results lie over the switcher in the content view. */
    private static RecyclerView searchResults(Activity shops) {
        ViewGroup content = (ViewGroup) shops.findViewById(R.id.contentView);
        // The last child is drawn on top. Before results appear it can be another view, and then
        // null is returned.
        View top = content.getChildAt(content.getChildCount() - 1);
        return top instanceof RecyclerView ? (RecyclerView) top : null;
    }

    /** The stand-in map shows each marker as a view described by the marker title, the store id. */
    private static List<String> markers(View map) {
        MapView mapView = (MapView) map.findViewById(R.id.map);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < mapView.getChildCount(); i++) {
            // String.valueOf turns a missing description into the text null instead of failing.
            titles.add(String.valueOf(mapView.getChildAt(i).getContentDescription()));
        }
        return titles;
    }

    private static View markerView(View map, String title) {
        MapView mapView = (MapView) map.findViewById(R.id.map);
        // A title that is not there gives index -1, for which getChildAt returns null.
        return mapView.getChildAt(markers(map).indexOf(title));
    }

    /** Whether the marker's tip stands mid-width on the map, in the part the details sheet leaves uncovered. */
    private static boolean markedInView(View map, String title) {
        View marker = markerView(map, title);
        // Null or zero width means the marker is missing or not laid out yet, so the caller's wait
        // keeps polling.
        if (marker == null || marker.getWidth() == 0) {
            return false;
        }
        Rect mapArea = new Rect();
        Rect sheet = new Rect();
        map.findViewById(R.id.map).getGlobalVisibleRect(mapArea);
        map.findViewById(R.id.bottom_sheet).getGlobalVisibleRect(sheet);
        // The marker is offset by translation from the map's top left, so its tip's screen Y is
        // the map top plus the translation plus the marker height.
        float tipY = mapArea.top + marker.getTranslationY() + marker.getHeight();
        // The tip must lie below the map's top and above the sheet's top, and the marker's centre
        // within one dp of the map's middle. On a 720-pixel-wide map at density 2, that centre
        // must fall between 358 and 362.
        return tipY > mapArea.top && tipY < sheet.top
                && Math.abs(marker.getTranslationX() + marker.getWidth() / 2f - mapArea.width() / 2f) <= map.getResources().getDisplayMetrics().density;
    }
}
