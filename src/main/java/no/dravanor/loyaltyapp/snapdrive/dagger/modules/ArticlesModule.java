/*
 * Builds the articles feature's Config from injected collaborators plus the api_key and
 * api_base_url settings read through ApplicationModule's static App.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.modules;

import no.dravanor.loyaltyapp.components.analytics.mixpanel.ArticlesAnalyticsMixpanel;
import no.dravanor.loyaltyapp.components.analytics.mixpanel.tracker.Tracker;
import no.dravanor.loyaltyapp.components.articles.Config;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegateFactory;
import no.dravanor.loyaltyapp.components.identity.core.AuthenticationNavigatorFactory;
import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;
import no.dravanor.loyaltyapp.snapdrive.R;

import okhttp3.OkHttpClient;

public class ArticlesModule {

    public Config provideConfig(Tracker tracker, SessionProvider sessionProvider,
                                MainNavigationActivityDelegateFactory mainNavigationActivityDelegateFactory,
                                AuthenticationNavigatorFactory authenticationNavigatorFactory,
                                OkHttpClient okHttpClient) {
        // Both settings are read on each call, so an ApplicationModule must have been built first
        // or getSetting throws NullPointerException; each time, a new ArticlesAnalyticsMixpanel
        // wraps the tracker.
        return new Config.Builder()
                .setApiKey(ApplicationModule.getSetting(R.string.api_key))
                .setApiBaseUrl(ApplicationModule.getSetting(R.string.api_base_url))
                .setMainNavigationActivityDelegateFactory(mainNavigationActivityDelegateFactory)
                .setAuthenticationNavigatorFactory(authenticationNavigatorFactory)
                .setOkHttpClient(okHttpClient)
                .setSessionProvider(sessionProvider)
                .setAnalytics(new ArticlesAnalyticsMixpanel(tracker))
                .build();
    }
}
