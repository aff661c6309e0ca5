/*
 * Maps shop and location events to tracker events with a "shops" prefix. Three overloads of
 * buildProperties share a base of shop name and location flag. The overload chosen by the third
 * argument's type adds either the action sender or the route type. Screen-level events, such as
 * opening the list or the map, carry no properties.
 */
package no.dravanor.loyaltyapp.components.analytics.mixpanel;

import no.dravanor.loyaltyapp.components.analytics.core.ShopsLocationAnalytics;
import no.dravanor.loyaltyapp.components.analytics.mixpanel.tracker.Tracker;

public class ShopsLocationAnalyticsMixpanel implements ShopsLocationAnalytics {

    private final Tracker tracker;

    public ShopsLocationAnalyticsMixpanel(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void trackShopCollectionOpen() {
        tracker.track("shops:open");
    }

    @Override
    public void trackShopListViewed() {
        tracker.track("shops:list:view");
    }

    @Override
    public void trackShopMapViewed() {
        tracker.track("shops:map:view");
    }

    @Override
    public void trackShopListItemClicked(String name, boolean locationAvailable) {
        tracker.track("shops:list:item:click", buildProperties(name, locationAvailable));
    }

    @Override
    public void trackShopMapMarkerClicked(String name, boolean locationAvailable) {
        tracker.track("shops:map:item:click", buildProperties(name, locationAvailable));
    }

    @Override
    public void trackShopCallClicked(String name, boolean locationAvailable, ItemActionSender sender) {
        tracker.track("shops:item:call", buildProperties(name, locationAvailable, sender));
    }

    @Override
    public void trackShopRouteClicked(String name, boolean locationAvailable, RouteType routeType) {
        tracker.track("shops:item:route", buildProperties(name, locationAvailable, routeType));
    }

    @Override
    public void flush() {
        tracker.flush();
    }

    /**
     * Adds the sender's wire name under "sender", so FAB gives "fab". A null sender throws,
     * because toString is called on it.
     */
    private Tracker.Properties buildProperties(String name, boolean locationAvailable, ItemActionSender sender) {
        return buildProperties(name, locationAvailable).put("sender", sender.toString());
    }

    /**
     * For ("Central", true, GOOGLE_MAPS) the result holds name "Central", location_enabled true
     * and type "google_maps".
     */
    private Tracker.Properties buildProperties(String name, boolean locationAvailable, RouteType routeType) {
        return buildProperties(name, locationAvailable).put("type", routeType.toString());
    }

    /**
     * The locationAvailable argument is reported under the key "location_enabled".
     */
    private Tracker.Properties buildProperties(String name, boolean locationAvailable) {
        return Tracker.Properties.withPair("name", name).put("location_enabled", locationAvailable);
    }

}
