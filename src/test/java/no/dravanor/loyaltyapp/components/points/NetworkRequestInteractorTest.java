package no.dravanor.loyaltyapp.components.points;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import no.dravanor.loyaltyapp.components.networking2.NetworkController;
import no.dravanor.loyaltyapp.components.networking2.NetworkUnavailableException;
import no.dravanor.loyaltyapp.components.points.api.rro.PointRRO;

import rx.Observable;
import rx.observers.TestSubscriber;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkRequestInteractorTest {

    @Test
    public void withoutANetworkItFailsAsUnavailableBeforeAnyRequest() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        NetworkRequestInteractor<PointRRO> interactor =
                new NetworkRequestInteractor<>(Observable::empty, new NetworkController(context));
        TestSubscriber<PointRRO> subscriber = new TestSubscriber<>();

        interactor.execute().subscribe(subscriber);

        subscriber.assertError(NetworkUnavailableException.class);
    }
}
