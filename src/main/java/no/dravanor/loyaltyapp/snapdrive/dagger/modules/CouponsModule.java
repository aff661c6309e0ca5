/*
 * Builds the coupons feature's Config from injected collaborators plus three settings read through
 * ApplicationModule: api_key, api_base_url and coupons_ui_date_format.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.modules;

import no.dravanor.loyaltyapp.components.analytics.mixpanel.CouponsAnalyticsMixpanel;
import no.dravanor.loyaltyapp.components.analytics.mixpanel.tracker.Tracker;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegateFactory;
import no.dravanor.loyaltyapp.components.coupons.Config;
import no.dravanor.loyaltyapp.components.identity.core.AuthenticationNavigatorFactory;
import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;
import no.dravanor.loyaltyapp.snapdrive.R;

import okhttp3.OkHttpClient;

public class CouponsModule {

    /**
     * Takes the same five dependencies, in the same order, as ArticlesModule.provideConfig, but
     * returns the coupons Config type.
     */
    public Config provideConfig(Tracker tracker, SessionProvider sessionProvider,
                                MainNavigationActivityDelegateFactory mainNavigationActivityDelegateFactory,
                                AuthenticationNavigatorFactory authenticationNavigatorFactory,
                                OkHttpClient okHttpClient) {
        // The settings are read on each call, so an ApplicationModule must exist first or
        // getSetting throws NullPointerException; each time, a new CouponsAnalyticsMixpanel wraps
        // the tracker.
        return new Config.Builder()
                .setAnalytics(new CouponsAnalyticsMixpanel(tracker))
                .setSessionProvider(sessionProvider)
                .setMainNavigationActivityDelegateFactory(mainNavigationActivityDelegateFactory)
                .setAuthenticationNavigatorFactory(authenticationNavigatorFactory)
                .setOkHttpClient(okHttpClient)
                .setApiKey(ApplicationModule.getSetting(R.string.api_key))
                .setApiBaseUrl(ApplicationModule.getSetting(R.string.api_base_url))
                .setUiDateFormat(ApplicationModule.getSetting(R.string.coupons_ui_date_format))
                .build();
    }
}
