/*
 * Wires the profile screen's object graph. A builder collects an activity module and an
 * application component. The component built from them links module factories and
 * application-level getters into providers, each depending on providers assigned before it. The
 * activity and its two fragments call the inject methods to receive their fields, and the three
 * presenter methods ask the matching provider for an instance. Config, application Context,
 * Authenticator and EventBus come from the application component on each request; everything else
 * comes from the four modules.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.components;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.analytics.core.IdentityAnalytics;
import no.dravanor.loyaltyapp.components.common.ui.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegate;
import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.Config;
import no.dravanor.loyaltyapp.components.identity.Form;
import no.dravanor.loyaltyapp.components.identity.FormEditorActionBinder;
import no.dravanor.loyaltyapp.components.identity.FormViewCreator;
import no.dravanor.loyaltyapp.components.identity.PersonalDetailsFormPopulator;
import no.dravanor.loyaltyapp.components.identity.PersonalDetailsFormSerializer;
import no.dravanor.loyaltyapp.components.identity.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ActivityModule;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ActivityModule_ProvideActivityFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ActivityModule_ProvideAppCompatActivityFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ActivityModule_ProvideErrorMessageFactoryFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ActivityModule_ProvideNetworkTaskExecutorFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.MainNavigationModule;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.MainNavigationModule_ProvideMainNavigationActivityDelegateFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ProfileModule;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ProfileModule_ProvideFormFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ProfileModule_ProvideFormPopulatorFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ProfileModule_ProvideFormSerializerFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ProfileModule_ProvideGetProfileInteractorFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ProfileModule_ProvideInterestsPresenterFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ProfileModule_ProvideLogoutInteractorFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ProfileModule_ProvidePersonalDetailsPresenterFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ProfileModule_ProvidePreShowActionFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ProfileModule_ProvideProfileFragmentManagerFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ProfileModule_ProvideProfilePresenterFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ProfileModule_ProvideUpdateInterestsInteractorFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ProfileModule_ProvideUpdatePersonalDetailsInteractorFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.UserModule;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.UserModule_ProvideFormEditorActionBinderFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.UserModule_ProvideFormViewCreatorFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.UserModule_ProvideIdentityAnalyticsFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.UserModule_ProvidePostLogoutOperationFactory;
import no.dravanor.loyaltyapp.components.identity.profile.GetProfileInteractor;
import no.dravanor.loyaltyapp.components.identity.profile.LogoutInteractor;
import no.dravanor.loyaltyapp.components.identity.profile.PreShowAction;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileActivity;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileActivity_MembersInjector;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileFragmentManager;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileInterestsFragment;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileInterestsFragment_MembersInjector;
import no.dravanor.loyaltyapp.components.identity.profile.ProfilePersonalDetailsFragment;
import no.dravanor.loyaltyapp.components.identity.profile.ProfilePersonalDetailsFragment_MembersInjector;
import no.dravanor.loyaltyapp.components.identity.profile.ProfilePersonalDetailsPresenter;
import no.dravanor.loyaltyapp.components.identity.profile.ProfilePresenter;
import no.dravanor.loyaltyapp.components.identity.profile.UpdateInterestsInteractor;
import no.dravanor.loyaltyapp.components.identity.profile.UpdatePersonalDetailsInteractor;
import no.dravanor.loyaltyapp.components.identity.registration.InterestsPresenter;
import no.dravanor.loyaltyapp.components.networking.NetworkTaskExecutor;

/**
 * Implements ProfileComponent by delegating every method to a MembersInjector or Provider field
 * prepared in initialize; it holds no other state.
 */
public final class DaggerProfileComponent implements ProfileComponent {
    /**
     * Each of these fields is assigned once in initialize, which runs inside the constructor, so
     * the graph is complete before any inject or presenter call can reach it.
     */
    private Provider<AppCompatActivity> provideAppCompatActivityProvider;
    private Provider<Config> getConfigProvider;
    private Provider<MainNavigationActivityDelegate> provideMainNavigationActivityDelegateProvider;
    private Provider<Activity> provideActivityProvider;
    private Provider<ProfileFragmentManager> provideProfileFragmentManagerProvider;
    private Provider<Context> getApplicationContextProvider;
    private Provider<ErrorMessageFactory> provideErrorMessageFactoryProvider;
    private MembersInjector<ProfileActivity> profileActivityMembersInjector;
    private Provider<FormEditorActionBinder> provideFormEditorActionBinderProvider;
    private Provider<FormViewCreator> provideFormViewCreatorProvider;
    private MembersInjector<ProfilePersonalDetailsFragment> profilePersonalDetailsFragmentMembersInjector;
    private MembersInjector<ProfileInterestsFragment> profileInterestsFragmentMembersInjector;
    private Provider<EventBus> getEventBusProvider;
    private Provider<NetworkTaskExecutor> provideNetworkTaskExecutorProvider;
    private Provider<Authenticator> getAuthenticatorProvider;
    private Provider<GetProfileInteractor> provideGetProfileInteractorProvider;
    private Provider<PostLogoutOperation> providePostLogoutOperationProvider;
    private Provider<LogoutInteractor> provideLogoutInteractorProvider;
    private Provider<IdentityAnalytics> provideIdentityAnalyticsProvider;
    private Provider<ProfilePresenter> provideProfilePresenterProvider;
    private Provider<Form> provideFormProvider;
    private Provider<PersonalDetailsFormSerializer> provideFormSerializerProvider;
    private Provider<PersonalDetailsFormPopulator> provideFormPopulatorProvider;
    private Provider<UpdatePersonalDetailsInteractor> provideUpdatePersonalDetailsInteractorProvider;
    private Provider<PreShowAction> providePreShowActionProvider;
    private Provider<ProfilePersonalDetailsPresenter> providePersonalDetailsPresenterProvider;
    private Provider<UpdateInterestsInteractor> provideUpdateInterestsInteractorProvider;
    private Provider<InterestsPresenter> provideInterestsPresenterProvider;

    /**
     * Only reachable through Builder.build, which has already checked both required inputs and
     * filled in defaults for the optional modules.
     */
    private DaggerProfileComponent(Builder builder) {
        // The assert only fires when the JVM runs with assertions enabled; otherwise a null
        // builder fails at the first field read in initialize.
        assert builder != null;
        initialize(builder);
    }

    /**
     * The returned builder starts empty, and build fails unless activityModule and
     * applicationComponent are then supplied.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. Each create call receives the current value of the provider fields
     * passed to it, so a provider must be assigned before any line that passes it on. Moving the
     * getConfigProvider assignment below the navigation delegate line, for example, would hand
     * null into that factory in place of a Config provider.
     */
    private void initialize(final Builder builder) {

        this.provideAppCompatActivityProvider = ActivityModule_ProvideAppCompatActivityFactory.create(builder.activityModule);

        // Adapts the application component's getConfig to a Provider. The component is copied into
        // a final field when this factory is built, and getConfig is called again on every get,
        // with no caching in this adapter.
        this.getConfigProvider = new Factory<Config>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public Config get() {
                Config returnedConfig = applicationComponent.getConfig();
                // A null from the application component becomes a NullPointerException at once
                // rather than reaching a module method that expects a value; the three other
                // adapters below repeat the same check.
                if (returnedConfig == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return returnedConfig;
            }
        };

        // The navigation delegate needs both the AppCompatActivity and Config providers, which is
        // why both are assigned above this line.
        this.provideMainNavigationActivityDelegateProvider = MainNavigationModule_ProvideMainNavigationActivityDelegateFactory.create(builder.mainNavigationModule, provideAppCompatActivityProvider, getConfigProvider);

        this.provideActivityProvider = ActivityModule_ProvideActivityFactory.create(builder.activityModule);

        // The fragment manager is built from the plain Activity provider, not the
        // AppCompatActivity one, though both come from the same ActivityModule.
        this.provideProfileFragmentManagerProvider = ProfileModule_ProvideProfileFragmentManagerFactory.create(builder.profileModule, provideActivityProvider);

        // Same adapter pattern as for Config, here over getApplicationContext.
        this.getApplicationContextProvider = new Factory<Context>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public Context get() {
                Context returnedContext = applicationComponent.getApplicationContext();
                if (returnedContext == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return returnedContext;
            }
        };

        // The error message factory needs Config and Context, and the activity injector and both
        // fragment injectors share it, so those injectors must be created after this line.
        this.provideErrorMessageFactoryProvider = ActivityModule_ProvideErrorMessageFactoryFactory.create(builder.activityModule, getConfigProvider, getApplicationContextProvider);

        // The first argument is a no-op injector for the supertype's members, so only the three
        // listed dependencies are set on ProfileActivity.
        this.profileActivityMembersInjector =
                ProfileActivity_MembersInjector.create(MembersInjectors.noOp(), provideMainNavigationActivityDelegateProvider, provideProfileFragmentManagerProvider, provideErrorMessageFactoryProvider);

        this.provideFormEditorActionBinderProvider = UserModule_ProvideFormEditorActionBinderFactory.create(builder.userModule, getApplicationContextProvider);

        this.provideFormViewCreatorProvider = UserModule_ProvideFormViewCreatorFactory.create(builder.userModule, getConfigProvider);

        // The personal details fragment receives the form editor binder, the view creator and the
        // error message factory; the binder is built from Context and the view creator from
        // Config, both through UserModule.
        this.profilePersonalDetailsFragmentMembersInjector =
                ProfilePersonalDetailsFragment_MembersInjector.create(MembersInjectors.noOp(), provideFormEditorActionBinderProvider, provideFormViewCreatorProvider, provideErrorMessageFactoryProvider);

        // The interests fragment needs only the error message factory.
        this.profileInterestsFragmentMembersInjector =
                ProfileInterestsFragment_MembersInjector.create(MembersInjectors.noOp(), provideErrorMessageFactoryProvider);

        // This one executor provider feeds the three interactors below: get-profile, update
        // personal details and update interests.
        this.provideNetworkTaskExecutorProvider = ActivityModule_ProvideNetworkTaskExecutorFactory.create(builder.activityModule);

        // Adapter over getAuthenticator, used by those three interactors and by the logout
        // interactor.
        this.getAuthenticatorProvider = new Factory<Authenticator>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public Authenticator get() {
                Authenticator returnedAuthenticator = applicationComponent.getAuthenticator();
                if (returnedAuthenticator == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return returnedAuthenticator;
            }
        };

        // Adapter over getEventBus, assigned before the first interactor that takes it; all three
        // presenters and three of the four interactors use it.
        this.getEventBusProvider = new Factory<EventBus>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public EventBus get() {
                EventBus returnedEventBus = applicationComponent.getEventBus();
                if (returnedEventBus == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return returnedEventBus;
            }
        };

        // Get-profile and the two update interactors take the same four inputs: ProfileModule,
        // executor, authenticator and event bus.
        this.provideGetProfileInteractorProvider =
                ProfileModule_ProvideGetProfileInteractorFactory.create(builder.profileModule, provideNetworkTaskExecutorProvider, getAuthenticatorProvider, getEventBusProvider);

        // Logout path: the post-logout operation is built from Config and handed, with the
        // authenticator, to the logout interactor.
        this.providePostLogoutOperationProvider = UserModule_ProvidePostLogoutOperationFactory.create(builder.userModule, getConfigProvider);

        this.provideLogoutInteractorProvider =
                ProfileModule_ProvideLogoutInteractorFactory.create(builder.profileModule, getAuthenticatorProvider, providePostLogoutOperationProvider);

        this.provideIdentityAnalyticsProvider = UserModule_ProvideIdentityAnalyticsFactory.create(builder.userModule, getConfigProvider);

        // The profile presenter draws on the get-profile and logout interactors, the event bus and
        // analytics, each resolved through its own provider when the presenter is requested.
        this.provideProfilePresenterProvider =
                ProfileModule_ProvideProfilePresenterFactory.create(builder.profileModule, provideGetProfileInteractorProvider, provideLogoutInteractorProvider, getEventBusProvider, provideIdentityAnalyticsProvider);

        // The same Form provider goes to the serializer, the populator and the personal details
        // presenter; whether they share one Form instance is decided inside ProfileModule's
        // factory, not in this class.
        this.provideFormProvider = ProfileModule_ProvideFormFactory.create(builder.profileModule, getConfigProvider);

        this.provideFormSerializerProvider = ProfileModule_ProvideFormSerializerFactory.create(builder.profileModule, provideFormProvider, getConfigProvider);

        this.provideFormPopulatorProvider = ProfileModule_ProvideFormPopulatorFactory.create(builder.profileModule, provideFormProvider, getConfigProvider);

        this.provideUpdatePersonalDetailsInteractorProvider =
                ProfileModule_ProvideUpdatePersonalDetailsInteractorFactory.create(builder.profileModule, provideNetworkTaskExecutorProvider, getAuthenticatorProvider, getEventBusProvider);

        this.providePreShowActionProvider = ProfileModule_ProvidePreShowActionFactory.create(builder.profileModule, getConfigProvider);

        // This presenter draws on seven providers: the form with its serializer and populator, the
        // update interactor, the pre-show action, the event bus and analytics.
        this.providePersonalDetailsPresenterProvider =
                ProfileModule_ProvidePersonalDetailsPresenterFactory.create(builder.profileModule, provideFormProvider, provideFormSerializerProvider, provideFormPopulatorProvider, provideUpdatePersonalDetailsInteractorProvider, providePreShowActionProvider, getEventBusProvider, provideIdentityAnalyticsProvider);

        this.provideUpdateInterestsInteractorProvider =
                ProfileModule_ProvideUpdateInterestsInteractorFactory.create(builder.profileModule, provideNetworkTaskExecutorProvider, getAuthenticatorProvider, getEventBusProvider);

        // The interests presenter type comes from the registration package but is wired here with
        // the profile's update interests interactor, plus Config and the event bus.
        this.provideInterestsPresenterProvider =
                ProfileModule_ProvideInterestsPresenterFactory.create(builder.profileModule, getConfigProvider, provideUpdateInterestsInteractorProvider, getEventBusProvider);
    }

    /**
     * Fills the activity's fields from the navigation delegate, fragment manager and error message
     * factory providers.
     */
    @Override
    public void inject(ProfileActivity activity) {
        profileActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ProfilePersonalDetailsFragment fragment) {
        profilePersonalDetailsFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ProfileInterestsFragment fragment) {
        profileInterestsFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Each call asks the provider again, so whether repeated calls return the same presenter is up
     * to the module factory.
     */
    @Override
    public ProfilePresenter presenter() {
        return provideProfilePresenterProvider.get();
    }

    @Override
    public ProfilePersonalDetailsPresenter personalDetailsPresenter() {
        return providePersonalDetailsPresenterProvider.get();
    }

    @Override
    public InterestsPresenter interestsPresenter() {
        return provideInterestsPresenterProvider.get();
    }

    /**
     * Collects the inputs for one component. Only activityModule and applicationComponent have
     * setters, so build always fills the other three module fields with default instances.
     */
    public static final class Builder {
        private ActivityModule activityModule;
        private MainNavigationModule mainNavigationModule;
        private ApplicationComponent applicationComponent;
        private UserModule userModule;
        private ProfileModule profileModule;

        private Builder() {
        }

        /**
         * activityModule is checked first, so with neither required input set the message is
         * "activityModule must be set". With both set and nothing else, the three optional modules
         * get their no-argument constructors and a component is returned. A second build call
         * reuses the module objects stored by the first.
         */
        public ProfileComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException("activityModule must be set");
            }
            if (mainNavigationModule == null) {
                this.mainNavigationModule = new MainNavigationModule();
            }
            if (userModule == null) {
                this.userModule = new UserModule();
            }
            if (profileModule == null) {
                this.profileModule = new ProfileModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException("applicationComponent must be set");
            }
            return new DaggerProfileComponent(this);
        }

        /**
         * Rejects null at the setter, with the parameter name as the message, before build's own
         * check is reached; returns this for chaining.
         */
        public Builder activityModule(ActivityModule activityModule) {
            if (activityModule == null) {
                throw new NullPointerException("activityModule");
            }
            this.activityModule = activityModule;
            return this;
        }

        /**
         * Same null rule as activityModule; the stored component is later copied into each
         * application-level adapter in initialize.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            if (applicationComponent == null) {
                throw new NullPointerException("applicationComponent");
            }
            this.applicationComponent = applicationComponent;
            return this;
        }
    }
}
