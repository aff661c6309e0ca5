package no.dravanor.loyaltyapp.components.shops.location;

import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.ReplaySubject;

/**
 * Gets a single location fix per request through a newly built client. The request, subject and
 * client fields are replaced on each call, so only one request should be active at a time.
 */
public class FusedLocationChecker implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, LocationChecker {

    public static class LocationUnavailableException extends RuntimeException {
        public LocationUnavailableException() {
        }

        public LocationUnavailableException(Throwable t) {
            super(t);
        }
    }

    private final GoogleApiClient.Builder apiClientBuilder;
    private GoogleApiClient apiClient;
    private ReplaySubject<Location> subject;
    private LocationRequest lastRequest;
    private long timeoutInMillis;

    public FusedLocationChecker(GoogleApiClient.Builder apiClientBuilder, long timeoutInMillis) {
        this.apiClientBuilder = apiClientBuilder;
        this.timeoutInMillis = timeoutInMillis;
    }

    @Override
    public Observable<Location> requestSingleLocationUpdate(LocationRequest locationRequest) {
        // Stops after the first fix. The interval is a quarter of the timeout, so 5000 ms gives
        // 1250 ms.
        lastRequest = locationRequest
                .setNumUpdates(1)
                .setInterval(timeoutInMillis / 4);

        // A new subject per call keeps an earlier request's value or error from being replayed.
        // connect() runs just before the subject is subscribed to, so a fix that comes in between
        // must still reach the subscriber after completion: ReplaySubject keeps it.
        subject = ReplaySubject.create();
        apiClient = buildApiClient();

        // single() errors if nothing or more than one value arrives, and the timeout fails the
        // stream when no fix comes in time. Connecting waits for subscription. Disconnect runs
        // when the stream ends or is unsubscribed, and every error reaches the subscriber as
        // LocationUnavailableException.
        return subject.asObservable()
                .single()
                .timeout(timeoutInMillis, TimeUnit.MILLISECONDS)
                .doOnSubscribe(this::connect)
                .doOnUnsubscribe(this::disconnect)
                .onErrorResumeNext(this::wrapErrorWithLocationUnavailable);
    }

    private GoogleApiClient buildApiClient() {
        return apiClientBuilder
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    final Observable<Location> wrapErrorWithLocationUnavailable(Throwable t) {
        return Observable.error(new LocationUnavailableException(t));
    }

    final void connect() {
        if (!apiClient.isConnected()) {
            apiClient.connect();
        }
    }

    final void disconnect() {
        // Removing updates requires a connected client, so it is skipped if the connection never
        // came up. disconnect() still runs either way.
        if (apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        }
        apiClient.disconnect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Updates can only be requested once connected, which is why the request saved earlier is
        // used here.
        requestLocationUpdatesSafely(lastRequest);
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A failed connection ends the stream, which then surfaces as LocationUnavailableException
        // to the subscriber.
        subject.onError(new LocationUnavailableException());
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            // Completing right after the single value satisfies single() and triggers the
            // disconnect.
            subject.onNext(location);
            subject.onCompleted();
        } else {
            subject.onError(new LocationUnavailableException());
        }
    }

    @SuppressWarnings({"MissingPermission"})
    private void requestLocationUpdatesSafely(LocationRequest locationRequest) throws SecurityException {
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
    }

}
