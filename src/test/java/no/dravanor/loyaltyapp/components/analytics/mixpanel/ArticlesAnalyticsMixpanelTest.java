/*
 * Checks that opening the article categories list and viewing one category send two differently
 * named events. It uses a Tracker proxy that records the first argument of each track call.
 */
package no.dravanor.loyaltyapp.components.analytics.mixpanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.analytics.mixpanel.tracker.Tracker;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ArticlesAnalyticsMixpanelTest {

    @Test
    public void openingTheCategoriesListAndViewingACategoryAreTwoEvents() {
        List<String> events = new ArrayList<>();
        // The proxy answers every Tracker method with null. That works for void or object results,
        // but would throw for a method returning a primitive.
        Tracker tracker = (Tracker) Proxy.newProxyInstance(Tracker.class.getClassLoader(), new Class<?>[]{Tracker.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("track")) {
                        events.add((String) args[0]);
                    }
                    return null;
                });
        ArticlesAnalyticsMixpanel analytics = new ArticlesAnalyticsMixpanel(tracker);

        analytics.trackArticleCategoriesOpen();
        analytics.trackArticleCategoryViewed(1);
        // The test counts distinct names, not calls. If both actions tracked the same name, for
        // example A and A, the count would be 1 and the test would fail.
        assertEquals(2, events.stream().distinct().count());
    }
}
