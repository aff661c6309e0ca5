/*
 * Plain holder for the points component's settings: the HTTP client, navigation delegate factory,
 * session provider, API key and base URL. Values are written only through the nested Builder's
 * setters, which chain by returning the builder. They are read through the getters. Nothing is
 * validated, so a setter that is never called leaves its field null.
 */
package no.dravanor.loyaltyapp.components.points;

import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegateFactory;
import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;

import okhttp3.OkHttpClient;

public class Config {

    private OkHttpClient okHttpClient;
    private MainNavigationActivityDelegateFactory mainNavigationActivityDelegateFactory;
    private SessionProvider sessionProvider;
    private String apiKey;
    private String apiBaseUrl;

    public static class Builder {
        /**
         * build returns this same instance rather than a copy, so calling a setter after build
         * still changes the Config already handed out.
         */
        private final Config config = new Config();

        public Builder setSessionProvider(SessionProvider sessionProvider) {
            config.sessionProvider = sessionProvider;
            return this;
        }

        /**
         * Despite the loyalty wording in its name, this fills the same apiKey that getApiKey
         * returns.
         */
        public Builder setApiLoyaltyKey(String apiKey) {
            config.apiKey = apiKey;
            return this;
        }

        public Builder setLoyaltyApiBaseUrl(String apiBaseUrl) {
            config.apiBaseUrl = apiBaseUrl;
            return this;
        }

        public Builder setMainNavigationActivityDelegateFactory(
                MainNavigationActivityDelegateFactory mainNavigationActivityDelegateFactory) {
            config.mainNavigationActivityDelegateFactory = mainNavigationActivityDelegateFactory;
            return this;
        }

        public Builder setOkHttpClient(OkHttpClient okHttpClient) {
            config.okHttpClient = okHttpClient;
            return this;
        }

        public Config build() {
            return config;
        }
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getApiBaseUrl() {
        return apiBaseUrl;
    }

    public MainNavigationActivityDelegateFactory getMainNavigationActivityDelegateFactory() {
        return mainNavigationActivityDelegateFactory;
    }

    public SessionProvider getSessionProvider() {
        return sessionProvider;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
