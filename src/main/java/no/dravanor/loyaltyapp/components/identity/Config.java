/*
 * Holds the identity component's settings: analytics, navigation and registration factories, HTTP
 * client, post-login and post-logout operations, forms, interests and API endpoint values. Code
 * outside the package creates it only through `Builder`, whose setters write straight into one
 * `Config` instance that `build` validates and returns. Checks in `validate` use Java `assert`
 * statements, which run only when assertions are enabled. With assertions off, `build` returns the
 * object unchecked. Getters simply expose the fields, and nothing in the shown `Config` or
 * `Builder` code changes them after `build`.
 */
package no.dravanor.loyaltyapp.components.identity;

import java.util.List;

import no.dravanor.loyaltyapp.components.analytics.core.IdentityAnalytics;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegateFactory;

import okhttp3.OkHttpClient;

public class Config {

    private IdentityAnalytics analytics;
    private MainNavigationActivityDelegateFactory mainNavigationActivityDelegateFactory;
    private RegistrationNavigatorFactory registrationNavigatorFactory;
    private OkHttpClient okHttpClient;
    private PostAuthenticationOperation postAuthenticationOperation;
    private PostLogoutOperation postLogoutOperation;
    private Form registrationForm;
    private Form profileForm;
    private List<String> interests;
    private String apiLoyaltyClub;
    private String apiPublicToken;
    private String apiBaseUrl;
    /**
     * No `Builder` setter changes `debugErrorMessagesEnabled`, `skippingAuthenticationEnabled` or
     * `legalAge`, so each keeps its initial value: false, true and 15.
     */
    private boolean debugErrorMessagesEnabled = false;
    private boolean skippingAuthenticationEnabled = true;
    private int legalAge = 15;


    /**
     * Package-private, so callers in other packages must go through `Builder`.
     */
    Config() {
    }

    public IdentityAnalytics getAnalytics() {
        return analytics;
    }

    public MainNavigationActivityDelegateFactory getMainNavigationActivityDelegateFactory() {
        return mainNavigationActivityDelegateFactory;
    }

    public RegistrationNavigatorFactory getRegistrationNavigatorFactory() {
        return registrationNavigatorFactory;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public PostAuthenticationOperation getPostAuthenticationOperation() {
        return postAuthenticationOperation;
    }

    public PostLogoutOperation getPostLogoutOperation() {
        return postLogoutOperation;
    }

    public Form getRegistrationForm() {
        return registrationForm;
    }

    public Form getProfileForm() {
        return profileForm;
    }

    public List<String> getInterests() {
        return interests;
    }

    public String getApiLoyaltyClub() {
        return apiLoyaltyClub;
    }

    public String getApiPublicToken() {
        return apiPublicToken;
    }

    public String getApiBaseUrl() {
        return apiBaseUrl;
    }

    public boolean isDebugErrorMessagesEnabled() {
        return debugErrorMessagesEnabled;
    }

    public boolean isSkippingAuthenticationEnabled() {
        return skippingAuthenticationEnabled;
    }

    public static class Builder {
        /**
         * `build` returns this same object rather than a copy. Calling a setter after `build`
         * changes the `Config` already handed out.
         */
        private final Config config = new Config();

        public Builder() {
            // This constructor is the only place in `Builder` that sets the factory, so every
            // built config uses `RegistrationFormNavigatorFactory`.
            config.registrationNavigatorFactory = new RegistrationFormNavigatorFactory();
        }

        public Builder setAnalytics(IdentityAnalytics analytics) {
            config.analytics = analytics;
            return this;
        }

        public Builder setMainNavigationActivityDelegateFactory(MainNavigationActivityDelegateFactory mainNavigationActivityDelegateFactory) {
            config.mainNavigationActivityDelegateFactory = mainNavigationActivityDelegateFactory;
            return this;
        }

        public Builder setOkHttpClient(OkHttpClient okHttpClient) {
            config.okHttpClient = okHttpClient;
            return this;
        }

        public Builder setPostAuthenticationOperation(PostAuthenticationOperation postAuthenticationOperation) {
            config.postAuthenticationOperation = postAuthenticationOperation;
            return this;
        }

        public Builder setPostLogoutOperation(PostLogoutOperation postLogoutOperation) {
            config.postLogoutOperation = postLogoutOperation;
            return this;
        }

        public Builder setRegistrationForm(Form registrationForm) {
            config.registrationForm = registrationForm;
            return this;
        }

        public Builder setProfileForm(Form profileForm) {
            config.profileForm = profileForm;
            return this;
        }

        public Builder setInterests(List<String> interests) {
            config.interests = interests;
            return this;
        }

        public Builder setApiLoyaltyClub(String apiLoyaltyClub) {
            config.apiLoyaltyClub = apiLoyaltyClub;
            return this;
        }

        public Builder setApiPublicToken(String apiPublicToken) {
            config.apiPublicToken = apiPublicToken;
            return this;
        }

        public Builder setApiBaseUrl(String apiBaseUrl) {
            config.apiBaseUrl = apiBaseUrl;
            return this;
        }

        public Config build() {
            validate();

            return config;
        }

        /**
         * Every listed reference is required except `registrationForm`. Whether that one is
         * required depends on the navigator factory. With the fixed default factory, the first
         * branch applies, so a registration form must be supplied.
         */
        private void validate() {
            assert config.analytics != null;
            assert config.mainNavigationActivityDelegateFactory != null;
            assert config.okHttpClient != null;
            assert config.postAuthenticationOperation != null;
            assert config.postLogoutOperation != null;
            assert config.registrationNavigatorFactory != null;

            if (config.registrationNavigatorFactory instanceof RegistrationFormNavigatorFactory) {
                assert config.registrationForm != null;
            } else {
                assert config.registrationForm == null;
            }

            assert config.profileForm != null;
            // Holds with the default of 15, since no setter changes `legalAge`.
            assert config.legalAge >= 0;
            assert config.interests != null;
            assert config.apiLoyaltyClub != null;
            assert config.apiPublicToken != null;
            assert config.apiBaseUrl != null;
        }
    }
}
