/*
 * Declares shop and location events for the shop list, the map and actions on a single shop. Each
 * per-shop event carries the shop name and whether location was available. Call and route events
 * add an enum telling which control or route kind was used.
 */
package no.dravanor.loyaltyapp.components.analytics.core;

import java.io.Serializable;

/**
 * The interface to handle all Shops & Locations events.
 */
public interface ShopsLocationAnalytics extends Analytics {

    void trackShopCollectionOpen();

    void trackShopListViewed();

    void trackShopMapViewed();

    void trackShopListItemClicked(String name, boolean locationAvailable);

    void trackShopMapMarkerClicked(String name, boolean locationAvailable);

    void trackShopCallClicked(String name, boolean locationAvailable, ItemActionSender sender);

    void trackShopRouteClicked(String name, boolean locationAvailable, RouteType routeType);

    enum ItemActionSender implements Serializable {

        FAB("fab"),
        CONTACT_DETAILS("contact_details");

        private final String name;

        ItemActionSender(String name) {
            this.name = name;
        }

        /**
         * Returns the wire name, so CONTACT_DETAILS reports as "contact_details".
         */
        @Override
        public String toString() {
            return name;
        }
    }

    enum RouteType implements Serializable {

        IN_APP("in_app"),
        GOOGLE_MAPS("google_maps");

        private final String name;

        RouteType(String name) {
            this.name = name;
        }

        /**
         * Returns the wire name, so GOOGLE_MAPS reports as "google_maps".
         */
        @Override
        public String toString() {
            return name;
        }
    }
}
