/*
 * Builds the shops location Config from the navigation delegate factory, the OkHttpClient, and an
 * API base URL and key taken from ApplicationModule settings. Its analytics send through the given
 * Tracker.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.modules;

import no.dravanor.loyaltyapp.components.analytics.mixpanel.ShopsLocationAnalyticsMixpanel;
import no.dravanor.loyaltyapp.components.analytics.mixpanel.tracker.Tracker;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegateFactory;
import no.dravanor.loyaltyapp.components.shops.location.Config;
import no.dravanor.loyaltyapp.snapdrive.R;

import okhttp3.OkHttpClient;

public class ShopsLocationModule {

    public Config provideShopsLocationConfig(Tracker tracker,
                                             MainNavigationActivityDelegateFactory mainNavigationActivityDelegateFactory,
                                             OkHttpClient okHttpClient) {
        // A new ShopsLocationAnalyticsMixpanel is made around the tracker on every call. The key
        // and URL are the same settings that PointsModule reads, so both configs get the same
        // values.
        return new Config.Builder()
                .setMainNavigationActivityDelegateFactory(mainNavigationActivityDelegateFactory)
                .setOkHttpClient(okHttpClient)
                .setApiBaseUrl(ApplicationModule.getSetting(R.string.api_base_url))
                .setApiKey(ApplicationModule.getSetting(R.string.api_key))
                .setAnalytics(new ShopsLocationAnalyticsMixpanel(tracker))
                .build();
    }
}
