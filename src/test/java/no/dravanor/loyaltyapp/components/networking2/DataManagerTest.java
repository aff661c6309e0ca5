/*
 * Checks DataManager.withCache with a cache made by the same manager. A value already cached wins
 * over the server, and an empty cache falls back to the server and stores its answer. With neither
 * cache nor network, the call fails with NetworkUnavailableException. The availability checker is
 * a lambda reading online, which starts false and is set only by the second test.
 */
package no.dravanor.loyaltyapp.components.networking2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    private boolean online;
    private final DataManager<DataSourceAvailabilityChecker> manager =
            new DataManager<DataSourceAvailabilityChecker>(() -> online) {};
    private final Cache<String> cache = manager.createCache();

    @Test
    public void readsTheCacheBeforeTheServer() {
        // online stays false, so the answer can only come from the cache.
        cache.put("cached");

        assertEquals("cached", manager.withCache(cache, () -> Observable.just("server")).toBlocking().single());
    }

    @Test
    public void fallsBackToTheServerAndCachesItsAnswer() throws Exception {
        online = true;

        assertEquals("server", manager.withCache(cache, () -> Observable.just("server")).toBlocking().single());
        // The server's answer is now in the cache, so a later call would be served from it.
        assertEquals("server", cache.get());
    }

    @Test
    public void failsWithNetworkUnavailableWhenOffline() {
        TestSubscriber<String> subscriber = new TestSubscriber<>();

        manager.withCache(cache, () -> Observable.just("server")).subscribe(subscriber);

        // With the network off and the cache empty, the error arrives through the subscriber
        // instead of being thrown.
        subscriber.assertError(NetworkUnavailableException.class);
    }
}
