/*
 * Wires the login screen's objects from three modules and the parent component. The Builder
 * collects the modules and the parent component, build checks them, and the private constructor
 * runs initialize once, which turns every binding into a Provider field. Each provider calls its
 * module method or parent getter on every get(), and nothing here caches a result. Because of
 * that, each inject or presenter() call reaches the module methods again, and the graph's shape is
 * fixed once construction ends.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.components;

import android.app.Activity;
import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.analytics.core.IdentityAnalytics;
import no.dravanor.loyaltyapp.components.common.ui.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.Config;
import no.dravanor.loyaltyapp.components.identity.LauncherNavigator;
import no.dravanor.loyaltyapp.components.identity.MsisdnParser;
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationOperation;
import no.dravanor.loyaltyapp.components.identity.RegistrationNavigator;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ActivityModule;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ActivityModule_ProvideActivityFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ActivityModule_ProvideErrorMessageFactoryFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ActivityModule_ProvideNetworkTaskExecutorFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.LoginModule;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.LoginModule_ProvideLauncherNavigatorFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.LoginModule_ProvideLoginInteractorFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.LoginModule_ProvideLoginPresenterFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.LoginModule_ProvideMemberLookupInteractorFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.LoginModule_ProvideMsisdnParserFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.LoginModule_ProvideRegistrationNavigatorFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.UserModule;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.UserModule_ProvideIdentityAnalyticsFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.UserModule_ProvidePostAuthenticationOperationFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.UserModule_ProvideSendMemberTokenInteractorFactory;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity_MembersInjector;
import no.dravanor.loyaltyapp.components.identity.login.LoginInteractor;
import no.dravanor.loyaltyapp.components.identity.login.LoginPresenter;
import no.dravanor.loyaltyapp.components.identity.login.MemberLookupInteractor;
import no.dravanor.loyaltyapp.components.identity.login.SendMemberTokenInteractor;
import no.dravanor.loyaltyapp.components.networking.NetworkTaskExecutor;

/**
 * Per-activity graph for the login screen. Config, Authenticator, EventBus and the application
 * context come from the parent ApplicationComponent.
 */
public final class DaggerLoginComponent implements LoginComponent {
    private Provider<Activity> provideActivityProvider;
    /**
     * The four get...Provider fields forward to ApplicationComponent getters on each call and are
     * assigned in initialize as anonymous factories.
     */
    private Provider<Config> getConfigProvider;
    private Provider<Authenticator> getAuthenticatorProvider;
    private Provider<EventBus> getEventBusProvider;
    private Provider<Context> getApplicationContextProvider;
    /**
     * One provider is handed to the login, member lookup and send-member-token interactors, so
     * whether they share an executor is decided by the module method.
     */
    private Provider<NetworkTaskExecutor> provideNetworkTaskExecutorProvider;
    private Provider<MsisdnParser> provideMsisdnParserProvider;
    private Provider<PostAuthenticationOperation> providePostAuthenticationOperationProvider;
    private Provider<LoginInteractor> provideLoginInteractorProvider;
    private Provider<MemberLookupInteractor> provideMemberLookupInteractorProvider;
    private Provider<SendMemberTokenInteractor> provideSendMemberTokenInteractorProvider;
    private Provider<IdentityAnalytics> provideIdentityAnalyticsProvider;
    /**
     * Top of the graph: it reaches the parser, three interactors, EventBus and analytics, and only
     * presenter() reads it.
     */
    private Provider<LoginPresenter> provideLoginPresenterProvider;
    private Provider<RegistrationNavigator> provideRegistrationNavigatorProvider;
    private Provider<LauncherNavigator> provideLauncherNavigatorProvider;
    private Provider<ErrorMessageFactory> provideErrorMessageFactoryProvider;
    /**
     * Fills LoginActivity from the registration navigator, launcher navigator and error message
     * factory providers when inject runs.
     */
    private MembersInjector<LoginActivity> loginActivityMembersInjector;

    private DaggerLoginComponent(Builder builder) {
        // Only build() calls this constructor, after its own checks, and the assert runs only when
        // Java assertions are enabled.
        assert builder != null;
        initialize(builder);
    }

    /**
     * Each call returns a new Builder with every field null.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each create call captures the provider fields as they are at that moment. A provider must
     * therefore be assigned above any line that passes it on, or the factory is handed null.
     */
    private void initialize(final Builder builder) {

        // The activity comes straight from the ActivityModule; both navigators use it.
        this.provideActivityProvider = ActivityModule_ProvideActivityFactory.create(builder.activityModule);

        // Copies the parent component into a final field when the factory is made, then calls
        // getConfig on every get() without caching. A null result fails here with
        // NullPointerException instead of further down the graph.
        this.getConfigProvider = new Factory<Config>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public Config get() {
                Config provided = applicationComponent.getConfig();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        // Same pattern as the Config provider, forwarding to getAuthenticator; only the login
        // interactor uses it.
        this.getAuthenticatorProvider = new Factory<Authenticator>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public Authenticator get() {
                Authenticator provided = applicationComponent.getAuthenticator();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        // The login, member lookup and send-token interactors and the presenter all draw on this
        // provider.
        this.getEventBusProvider = new Factory<EventBus>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public EventBus get() {
                EventBus provided = applicationComponent.getEventBus();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        // Only the error message factory uses the application context.
        this.getApplicationContextProvider = new Factory<Context>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public Context get() {
                Context provided = applicationComponent.getApplicationContext();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        this.provideNetworkTaskExecutorProvider = ActivityModule_ProvideNetworkTaskExecutorFactory.create(builder.activityModule);

        this.provideMsisdnParserProvider = LoginModule_ProvideMsisdnParserFactory.create(builder.loginModule);

        // Needs getConfigProvider, which is why the Config provider is assigned first; the login
        // interactor then consumes this one.
        this.providePostAuthenticationOperationProvider =
                UserModule_ProvidePostAuthenticationOperationFactory.create(builder.userModule, getConfigProvider);

        // The executor, Authenticator, post-authentication operation and EventBus providers it is
        // handed are all assigned above.
        this.provideLoginInteractorProvider =
                LoginModule_ProvideLoginInteractorFactory.create(builder.loginModule, provideNetworkTaskExecutorProvider, getAuthenticatorProvider, providePostAuthenticationOperationProvider, getEventBusProvider);

        this.provideMemberLookupInteractorProvider =
                LoginModule_ProvideMemberLookupInteractorFactory.create(builder.loginModule, provideNetworkTaskExecutorProvider, getEventBusProvider);

        // Comes from UserModule, not LoginModule, yet feeds the login presenter alongside the two
        // LoginModule interactors.
        this.provideSendMemberTokenInteractorProvider =
                UserModule_ProvideSendMemberTokenInteractorFactory.create(builder.userModule, provideNetworkTaskExecutorProvider, getEventBusProvider);

        // Reads the Config provider and must be assigned before the presenter, its only user here.
        this.provideIdentityAnalyticsProvider = UserModule_ProvideIdentityAnalyticsFactory.create(builder.userModule, getConfigProvider);

        // Must come after all six providers it is given.
        this.provideLoginPresenterProvider =
                LoginModule_ProvideLoginPresenterFactory.create(builder.loginModule, provideMsisdnParserProvider, provideLoginInteractorProvider, provideMemberLookupInteractorProvider, provideSendMemberTokenInteractorProvider, getEventBusProvider, provideIdentityAnalyticsProvider);

        this.provideRegistrationNavigatorProvider =
                LoginModule_ProvideRegistrationNavigatorFactory.create(builder.loginModule, provideActivityProvider, getConfigProvider);

        this.provideLauncherNavigatorProvider = LoginModule_ProvideLauncherNavigatorFactory.create(builder.loginModule, provideActivityProvider);

        // Depends on the parent component through two providers, Config and the application
        // context.
        this.provideErrorMessageFactoryProvider =
                ActivityModule_ProvideErrorMessageFactoryFactory.create(builder.activityModule, getConfigProvider, getApplicationContextProvider);

        // noOp() means nothing is injected for LoginActivity's supertypes.
        this.loginActivityMembersInjector =
                LoginActivity_MembersInjector.create(MembersInjectors.noOp(), provideRegistrationNavigatorProvider, provideLauncherNavigatorProvider, provideErrorMessageFactoryProvider);
    }

    @Override
    public void inject(LoginActivity activity) {
        // Each call asks the three providers again and sets the activity's fields from their new
        // results.
        loginActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public LoginPresenter presenter() {
        // Runs the presenter factory again on each call; nothing in this class keeps the
        // presenter, so a caller that needs one instance must hold on to it.
        return provideLoginPresenterProvider.get();
    }

    public static final class Builder {
        private ActivityModule activityModule;
        /**
         * There is no setter for this field or for userModule, so build always puts new module
         * instances into both.
         */
        private LoginModule loginModule;
        private UserModule userModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * activityModule and applicationComponent are required; loginModule and userModule are
         * created with their no-argument constructors.
         */
        public LoginComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException("activityModule must be set");
            }
            if (loginModule == null) {
                this.loginModule = new LoginModule();
            }
            if (userModule == null) {
                this.userModule = new UserModule();
            }
            // Checked after the defaults are filled in, so a build that fails here still leaves
            // this Builder holding new LoginModule and UserModule instances.
            if (applicationComponent == null) {
                throw new IllegalStateException("applicationComponent must be set");
            }
            // The component reads these four fields during construction, so changing this Builder
            // afterwards does not affect the built component.
            return new DaggerLoginComponent(this);
        }

        public Builder activityModule(ActivityModule activityModule) {
            // A null argument is rejected at once with NullPointerException, while a setter that
            // was never called is reported by build as IllegalStateException.
            if (activityModule == null) {
                throw new NullPointerException("activityModule");
            }
            this.activityModule = activityModule;
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            if (applicationComponent == null) {
                throw new NullPointerException("applicationComponent");
            }
            // Calling a setter again replaces the earlier value; the last value set before build
            // is the one used.
            this.applicationComponent = applicationComponent;
            return this;
        }
    }
}
