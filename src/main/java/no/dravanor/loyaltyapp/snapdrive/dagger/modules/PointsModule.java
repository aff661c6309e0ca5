/*
 * Builds the points feature Config from the navigation delegate factory, the session provider and
 * the OkHttpClient. It adds an API key and base URL read through ApplicationModule.getSetting.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.modules;

import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegateFactory;
import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;
import no.dravanor.loyaltyapp.components.points.Config;
import no.dravanor.loyaltyapp.snapdrive.R;

import okhttp3.OkHttpClient;

public class PointsModule {

    public Config provideConfig(MainNavigationActivityDelegateFactory mainNavigationActivityDelegateFactory,
                                SessionProvider sessionProvider, OkHttpClient okHttpClient) {
        // The key and base URL come from the same two settings the shops location Config uses, and
        // they are read again on every call.
        return new Config.Builder()
                .setSessionProvider(sessionProvider)
                .setApiLoyaltyKey(ApplicationModule.getSetting(R.string.api_key))
                .setLoyaltyApiBaseUrl(ApplicationModule.getSetting(R.string.api_base_url))
                .setMainNavigationActivityDelegateFactory(mainNavigationActivityDelegateFactory)
                .setOkHttpClient(okHttpClient)
                .build();
    }
}
