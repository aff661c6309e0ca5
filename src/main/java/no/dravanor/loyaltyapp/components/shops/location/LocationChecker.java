package no.dravanor.loyaltyapp.components.shops.location;

import android.location.Location;

import com.google.android.gms.location.LocationRequest;

import rx.Observable;

/**
 * Location checker can be used to get the current user location.
 */
public interface LocationChecker {

    /**
     * Requests a {@link Location} once, as per request defined by the {@link LocationRequest}.
     *
     * @param request location request
     * @return emits single {@link Location}
     */
    Observable<Location> requestSingleLocationUpdate(LocationRequest request);

    /**
     * Exception thrown, if the location is not available.
     */
    class LocationUnavailableException extends RuntimeException {

    }

}
