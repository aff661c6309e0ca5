/*
 * Holds the settings the coupon module needs from its host app: analytics, navigation factories,
 * session provider, HTTP client, API key and base URL, date pattern and activation time. Instances
 * are made only through the nested Builder, whose setters fill one Config and whose build checks
 * it before handing it out.
 */
package no.dravanor.loyaltyapp.components.coupons;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import no.dravanor.loyaltyapp.components.analytics.core.CouponsAnalytics;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegateFactory;
import no.dravanor.loyaltyapp.components.identity.core.AuthenticationNavigatorFactory;
import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;

import okhttp3.OkHttpClient;

public class Config {

    /**
     * Package-private, so code outside this package gets a Config only through Builder.
     */
    Config() {
    }

    private CouponsAnalytics analytics;
    private MainNavigationActivityDelegateFactory mainNavigationActivityDelegateFactory;
    private AuthenticationNavigatorFactory authenticationNavigatorFactory;
    private SessionProvider sessionProvider;
    private OkHttpClient okHttpClient;
    private String uiDateFormat;
    private String apiKey;
    private String apiBaseUrl;
    private boolean debugErrorMessagesEnabled = false;
    /**
     * Default used when the builder's setter is not called; validate requires it to be above zero.
     */
    private int activationTimeInSeconds = 30;

    public CouponsAnalytics getAnalytics() {
        return analytics;
    }

    public MainNavigationActivityDelegateFactory getMainNavigationActivityDelegateFactory() {
        return mainNavigationActivityDelegateFactory;
    }

    public AuthenticationNavigatorFactory getAuthenticationNavigatorFactory() {
        return authenticationNavigatorFactory;
    }

    public SessionProvider getSessionProvider() {
        return sessionProvider;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Builds a new SimpleDateFormat from the stored pattern on every call, so callers never share
     * one formatter, a class that is not thread-safe.
     */
    public DateFormat getUiDateFormat() {
        return new SimpleDateFormat(uiDateFormat, Locale.getDefault());
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getApiBaseUrl() {
        return apiBaseUrl;
    }

    public int getActivationTimeInSeconds() {
        return activationTimeInSeconds;
    }

    /**
     * Fixed at false here, and the builder has no setter for it.
     */
    public boolean isFavouritesEnabled() {
        return false;
    }

    /**
     * Also fixed at false, with no builder setter.
     */
    public boolean isUpcasingCategoryNamesEnabled() {
        return false;
    }

    public static class Builder {
        /**
         * The builder fills this single instance in place; build returns it rather than a copy, so
         * setter calls made on the builder after build still change the returned Config.
         */
        private final Config config = new Config();

        public Builder setAnalytics(CouponsAnalytics analytics) {
            config.analytics = analytics;
            return this;
        }

        public Builder setMainNavigationActivityDelegateFactory(MainNavigationActivityDelegateFactory factory) {
            config.mainNavigationActivityDelegateFactory = factory;
            return this;
        }

        public Builder setAuthenticationNavigatorFactory(AuthenticationNavigatorFactory factory) {
            config.authenticationNavigatorFactory = factory;
            return this;
        }

        public Builder setSessionProvider(SessionProvider provider) {
            config.sessionProvider = provider;
            return this;
        }

        public Builder setOkHttpClient(OkHttpClient client) {
            config.okHttpClient = client;
            return this;
        }

        public Builder setUiDateFormat(String format) {
            config.uiDateFormat = format;
            return this;
        }

        public Builder setApiKey(String key) {
            config.apiKey = key;
            return this;
        }

        public Builder setApiBaseUrl(String host) {
            config.apiBaseUrl = host;
            return this;
        }

        public Builder setActivationTimeInSeconds(int seconds) {
            config.activationTimeInSeconds = seconds;
            return this;
        }

        public Config build() {
            validate();
            return config;
        }

        private void validate() {
            // These assert statements are evaluated only when Java assertions are enabled; when
            // they are, a missing required setting or a non-positive activation time throws
            // AssertionError.
            assert config.analytics != null;
            assert config.mainNavigationActivityDelegateFactory != null;
            assert config.okHttpClient != null;
            assert config.authenticationNavigatorFactory != null;
            assert config.sessionProvider != null;
            assert config.apiKey != null;
            assert config.apiBaseUrl != null;
            assert config.activationTimeInSeconds > 0;

            // Constructing a formatter throws NullPointerException if no date pattern was set and
            // IllegalArgumentException if the pattern is invalid, so build fails at once instead
            // of at the first getUiDateFormat call.
            new SimpleDateFormat(config.uiDateFormat, Locale.getDefault());
        }
    }
}
