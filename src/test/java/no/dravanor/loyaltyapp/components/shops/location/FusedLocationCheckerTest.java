/*
 * Checks that FusedLocationChecker disconnects its GoogleApiClient both when a single location
 * request fails and when its subscriber unsubscribes. The client field is private, so the test
 * reads it by reflection. Each request is followed by idling the main looper so the client
 * callbacks run.
 */
package no.dravanor.loyaltyapp.components.shops.location;

import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import rx.Subscription;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FusedLocationCheckerTest {

    @Test
    public void theClientIsLetGoWhenTheRequestFailsOrIsGivenUp() throws Exception {
        // No device location: the request fails.
        FusedLocationChecker checker = new FusedLocationChecker(new GoogleApiClient.Builder(RuntimeEnvironment.getApplication()), 5000);
        Throwable[] failure = new Throwable[1];
        // The error is captured rather than thrown, so its type can be checked.
        checker.requestSingleLocationUpdate(LocationRequest.create()).subscribe(location -> { }, error -> failure[0] = error);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(failure[0] instanceof FusedLocationChecker.LocationUnavailableException);
        // The failure path must also leave the client disconnected.
        assertFalse(client(checker).isConnected());

        Subscription givenUp = checker.requestSingleLocationUpdate(LocationRequest.create()).subscribe(location -> { }, error -> { });
        // Unsubscribing before any location arrives must give up the request and let the client
        // go.
        givenUp.unsubscribe();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(client(checker).isConnected());
    }

    /**
     * Reads the private apiClient field by name, so renaming that field breaks this test at run
     * time.
     */
    private static GoogleApiClient client(FusedLocationChecker checker) throws ReflectiveOperationException {
        Field client = FusedLocationChecker.class.getDeclaredField("apiClient");
        client.setAccessible(true);
        return (GoogleApiClient) client.get(checker);
    }
}
