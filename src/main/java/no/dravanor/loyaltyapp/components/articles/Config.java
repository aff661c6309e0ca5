/*
 * Holds the settings and collaborators the articles component needs: API key and base URL,
 * navigation and authentication factories, HTTP client, session provider, data source and
 * analytics. Config has no public setters, so values are filled in through the nested Builder and
 * read through the getters. build() checks the fields with assertions and returns the same
 * instance the builder has been filling.
 */
package no.dravanor.loyaltyapp.components.articles;

import no.dravanor.loyaltyapp.components.analytics.core.ArticlesAnalytics;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegateFactory;
import no.dravanor.loyaltyapp.components.identity.core.AuthenticationNavigatorFactory;
import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;

import okhttp3.OkHttpClient;

public final class Config {
    private String apiKey;
    private String apiBaseUrl;
    private MainNavigationActivityDelegateFactory mainNavigationActivityDelegateFactory;
    private AuthenticationNavigatorFactory authenticationNavigatorFactory;
    private OkHttpClient okHttpClient;
    private SessionProvider sessionProvider;
    private DataProvider dataProvider;
    private ArticlesAnalytics analytics;

    public String getApiKey() {
        return apiKey;
    }

    public String getApiBaseUrl() {
        return apiBaseUrl;
    }

    public MainNavigationActivityDelegateFactory getMainNavigationActivityDelegateFactory() {
        return mainNavigationActivityDelegateFactory;
    }

    public AuthenticationNavigatorFactory getAuthenticationNavigatorFactory() {
        return authenticationNavigatorFactory;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public SessionProvider getSessionProvider() {
        return sessionProvider;
    }

    public DataProvider getDataProvider() {
        return dataProvider;
    }

    public ArticlesAnalytics getAnalytics() {
        return analytics;
    }

    /**
     * Selects which backend supplies the articles.
     */
    public enum DataProvider {
        LoyaltyApi, ScraperApi
    }

    /**
     * Each setter writes straight into one Config object and returns the builder for chaining. The
     * builder keeps its reference to that object after build().
     */
    public static class Builder {
        private Config config;

        public Builder() {
            this.config = new Config();
            // The builder has no setter for the data provider, so this preset value is the one
            // that build() returns.
            this.config.dataProvider = DataProvider.LoyaltyApi;
        }

        // - Methods

        public Builder setApiKey(String apiKey) {
            config.apiKey = apiKey;
            return this;
        }

        public Builder setApiBaseUrl(String apiBaseUrl) {
            config.apiBaseUrl = apiBaseUrl;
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

        public Builder setOkHttpClient(OkHttpClient client) {
            config.okHttpClient = client;
            return this;
        }

        public Builder setSessionProvider(SessionProvider sessionProvider) {
            config.sessionProvider = sessionProvider;
            return this;
        }

        public Builder setAnalytics(ArticlesAnalytics analytics) {
            config.analytics = analytics;
            return this;
        }

        public Config build() {
            validate();
            return config;
        }

        // - Private

        private void validate() {
            // These checks run only when Java assertions are enabled. Otherwise build() returns
            // the config even with null fields.
            assert config.apiKey != null;
            assert config.apiBaseUrl != null;
            assert config.mainNavigationActivityDelegateFactory != null;
            assert config.authenticationNavigatorFactory != null;
            assert config.okHttpClient != null;
            assert config.sessionProvider != null;
            assert config.dataProvider != null;
            assert config.analytics != null;
        }
    }
}
