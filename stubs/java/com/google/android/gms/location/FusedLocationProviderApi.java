/*
 * Stand-in for Google Play services' FusedLocationProviderApi (not served here), in place of the
 * device's location. The device location is the system property "stubs.device.location", as
 * "latitude,longitude" in degrees (for example "59.9139,10.7522"), read when updates are requested.
 * The listener hears it once on the main thread, unless the updates are removed first. With the
 * property unset the device has no location, and the listener hears null.
 */
package com.google.android.gms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class FusedLocationProviderApi {

    private static final String DEVICE_LOCATION_PROPERTY = "stubs.device.location";

    private final Map<LocationListener, Update> updates = new HashMap<>();

    FusedLocationProviderApi() {
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        removeLocationUpdates(client, listener);
        Update update = new Update(listener);
        updates.put(listener, update);
        update.handler.post(update);
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        Update update = updates.remove(listener);
        if (update != null) {
            update.handler.removeCallbacks(update);
        }
    }

    private final class Update implements Runnable {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final LocationListener listener;

        Update(LocationListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            updates.remove(listener);
            listener.onLocationChanged(readDeviceLocation());
        }
    }

    private static Location readDeviceLocation() {
        String value = System.getProperty(DEVICE_LOCATION_PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        String[] parts = value.split(",");
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
