/*
 * Builds the dependency graph for the registration screens and serves it through the
 * `RegistrationComponent` methods. A `Builder` collects an activity module and an application
 * component, and always creates its own user and registration modules. `initialize` then wires
 * providers from module factories and from application-component accessors into one another. The
 * inject methods and presenter accessors read only the six providers and injectors at the end of
 * those chains. Providers are created in dependency order, and all of them are assigned in the
 * constructor, so every public method depends on construction having finished. Values from the
 * application component are fetched on each `get`, so a null there fails at that call, not at
 * build time.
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
import no.dravanor.loyaltyapp.components.identity.Form;
import no.dravanor.loyaltyapp.components.identity.FormEditorActionBinder;
import no.dravanor.loyaltyapp.components.identity.FormViewCreator;
import no.dravanor.loyaltyapp.components.identity.MsisdnParser;
import no.dravanor.loyaltyapp.components.identity.PersonalDetailsFormSerializer;
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationOperation;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ActivityModule;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ActivityModule_ProvideActivityFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ActivityModule_ProvideErrorMessageFactoryFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ActivityModule_ProvideNetworkTaskExecutorFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.RegistrationModule;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.RegistrationModule_ProvideFormFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.RegistrationModule_ProvideFormSerializerFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.RegistrationModule_ProvideInterestsPresenterFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.RegistrationModule_ProvideMsisdnParserFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.RegistrationModule_ProvidePersonalDetailsPresenterFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.RegistrationModule_ProvidePostRegistrationActionFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.RegistrationModule_ProvideProfileFragmentManagerFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.RegistrationModule_ProvideRegistrationInteractorFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.RegistrationModule_ProvideRegistrationPresenterFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.RegistrationModule_ProvideUpdateInterestsInteractorFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.UserModule;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.UserModule_ProvideFormEditorActionBinderFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.UserModule_ProvideFormViewCreatorFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.UserModule_ProvideIdentityAnalyticsFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.UserModule_ProvidePostAuthenticationOperationFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.UserModule_ProvideSendMemberTokenInteractorFactory;
import no.dravanor.loyaltyapp.components.identity.login.SendMemberTokenInteractor;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileFragmentManager;
import no.dravanor.loyaltyapp.components.identity.profile.UpdateInterestsInteractor;
import no.dravanor.loyaltyapp.components.identity.registration.InterestsPresenter;
import no.dravanor.loyaltyapp.components.identity.registration.PostRegistrationAction;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationActivity;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationActivity_MembersInjector;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationInteractor;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationInterestsFragment;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationInterestsFragment_MembersInjector;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationPersonalDetailsFragment;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationPersonalDetailsFragment_MembersInjector;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationPersonalDetailsPresenter;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationPresenter;
import no.dravanor.loyaltyapp.components.networking.NetworkTaskExecutor;

public final class DaggerRegistrationComponent implements RegistrationComponent {
  /**
   * Each of these fields is assigned exactly once, in `initialize`. Only the three members
   * injectors and the three presenter providers are read afterwards; the rest exist to feed them.
   */
  private Provider<IdentityAnalytics> provideIdentityAnalyticsProvider;

  private Provider<InterestsPresenter> provideInterestsPresenterProvider;

  private MembersInjector<RegistrationPersonalDetailsFragment>
      registrationPersonalDetailsFragmentMembersInjector;

  private Provider<FormViewCreator> provideFormViewCreatorProvider;

  private Provider<Config> getConfigProvider;

  private Provider<PersonalDetailsFormSerializer> provideFormSerializerProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<SendMemberTokenInteractor> provideSendMemberTokenInteractorProvider;

  private MembersInjector<RegistrationInterestsFragment> registrationInterestsFragmentMembersInjector;

  private MembersInjector<RegistrationActivity> registrationActivityMembersInjector;

  private Provider<ProfileFragmentManager> provideProfileFragmentManagerProvider;

  private Provider<EventBus> getEventBusProvider;

  private Provider<Form> provideFormProvider;

  private Provider<RegistrationInteractor> provideRegistrationInteractorProvider;

  private Provider<RegistrationPresenter> provideRegistrationPresenterProvider;

  private Provider<RegistrationPersonalDetailsPresenter> providePersonalDetailsPresenterProvider;

  private Provider<PostAuthenticationOperation> providePostAuthenticationOperationProvider;

  private Provider<MsisdnParser> provideMsisdnParserProvider;

  private Provider<UpdateInterestsInteractor> provideUpdateInterestsInteractorProvider;

  private Provider<FormEditorActionBinder> provideFormEditorActionBinderProvider;

  private Provider<PostRegistrationAction> providePostRegistrationActionProvider;

  private Provider<Authenticator> getAuthenticatorProvider;

  private Provider<Context> getApplicationContextProvider;

  private Provider<ErrorMessageFactory> provideErrorMessageFactoryProvider;

  private Provider<NetworkTaskExecutor> provideNetworkTaskExecutorProvider;

  /**
   * Private, so the only way in is `Builder.build`, which has already checked the required parts.
   * The assert only fires when the JVM runs with assertions enabled.
   */
  private DaggerRegistrationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Starts an empty builder: `activityModule` and `applicationComponent` must both be set before
   * `build`, or it throws `IllegalStateException`.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statements run in dependency order: each provider is created after every provider it is
   * passed. Moving one above its inputs would hand its factory a field that is still unset.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Created first because the profile fragment manager provider below takes it as input.
    this.provideActivityProvider = ActivityModule_ProvideActivityFactory.create(
        builder.activityModule);

    this.provideProfileFragmentManagerProvider =
        RegistrationModule_ProvideProfileFragmentManagerFactory.create(
            builder.registrationModule, provideActivityProvider);

    this.provideMsisdnParserProvider =
        RegistrationModule_ProvideMsisdnParserFactory.create(builder.registrationModule);

    // `noOp()` fills the supertype-injector slot, so nothing is injected for the activity's
    // superclass. Only the activity's own profile fragment manager and `MsisdnParser` come from
    // these providers.
    this.registrationActivityMembersInjector =
        RegistrationActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            provideProfileFragmentManagerProvider,
            provideMsisdnParserProvider);
    // Adapts an application-component accessor into a provider. The component reference is copied
    // from the builder when this factory is created. Each `get` calls the accessor again with no
    // caching, and a null result fails with `NullPointerException`.
    this.getApplicationContextProvider =
        new Factory<Context>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Context get() {
            Context provided = applicationComponent.getApplicationContext();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.provideFormEditorActionBinderProvider =
        UserModule_ProvideFormEditorActionBinderFactory.create(
            builder.userModule, getApplicationContextProvider);

    // Same pattern for `Config`, the most shared input here. It feeds the form view creator, error
    // message factory, identity analytics, form, form serializer, post-authentication operation,
    // post-registration action and interests presenter.
    this.getConfigProvider =
        new Factory<Config>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Config get() {
            Config provided = applicationComponent.getConfig();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.provideFormViewCreatorProvider =
        UserModule_ProvideFormViewCreatorFactory.create(builder.userModule, getConfigProvider);

    // One provider serves both fragment injectors below, and it takes both `Config` and the
    // application context.
    this.provideErrorMessageFactoryProvider =
        ActivityModule_ProvideErrorMessageFactoryFactory.create(
            builder.activityModule, getConfigProvider, getApplicationContextProvider);

    // The personal details fragment gets four providers. It shares the `MsisdnParser` provider
    // with the activity injector above.
    this.registrationPersonalDetailsFragmentMembersInjector =
        RegistrationPersonalDetailsFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            provideFormEditorActionBinderProvider,
            provideFormViewCreatorProvider,
            provideMsisdnParserProvider,
            provideErrorMessageFactoryProvider);

    this.registrationInterestsFragmentMembersInjector =
        RegistrationInterestsFragment_MembersInjector.create(
            MembersInjectors.noOp(), provideErrorMessageFactoryProvider);

    // Used by all three interactors: send-member-token, registration and update-interests.
    this.provideNetworkTaskExecutorProvider =
        ActivityModule_ProvideNetworkTaskExecutorFactory.create(builder.activityModule);

    // `EventBus` is fetched from the application component with the same null check. It reaches
    // the registration presenter, personal details presenter, interests presenter and the three
    // interactors.
    this.getEventBusProvider =
        new Factory<EventBus>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public EventBus get() {
            EventBus provided = applicationComponent.getEventBus();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Consumed only by the registration presenter, so `presenter()` calls run through this
    // interactor to the network task executor and event bus.
    this.provideSendMemberTokenInteractorProvider =
        UserModule_ProvideSendMemberTokenInteractorFactory.create(
            builder.userModule, provideNetworkTaskExecutorProvider, getEventBusProvider);

    this.provideIdentityAnalyticsProvider =
        UserModule_ProvideIdentityAnalyticsFactory.create(builder.userModule, getConfigProvider);

    // Backs `presenter()`. It needs the send-member-token interactor, event bus and identity
    // analytics, all created above.
    this.provideRegistrationPresenterProvider =
        RegistrationModule_ProvideRegistrationPresenterFactory.create(
            builder.registrationModule,
            provideSendMemberTokenInteractorProvider,
            getEventBusProvider,
            provideIdentityAnalyticsProvider);

    // The form provider is passed both to the serializer and to the personal details presenter.
    this.provideFormProvider =
        RegistrationModule_ProvideFormFactory.create(builder.registrationModule, getConfigProvider);

    this.provideFormSerializerProvider =
        RegistrationModule_ProvideFormSerializerFactory.create(
            builder.registrationModule, provideFormProvider, getConfigProvider);

    // Same accessor pattern for `Authenticator`. Only the registration and update-interests
    // interactors take it.
    this.getAuthenticatorProvider =
        new Factory<Authenticator>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Authenticator get() {
            Authenticator provided = applicationComponent.getAuthenticator();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };


    this.providePostAuthenticationOperationProvider =
        UserModule_ProvidePostAuthenticationOperationFactory.create(
            builder.userModule, getConfigProvider);

    // Combines the executor, authenticator, post-authentication operation and event bus. It is
    // consumed only by the personal details presenter.
    this.provideRegistrationInteractorProvider =
        RegistrationModule_ProvideRegistrationInteractorFactory.create(
            builder.registrationModule,
            provideNetworkTaskExecutorProvider,
            getAuthenticatorProvider,
            providePostAuthenticationOperationProvider,
            getEventBusProvider);

    this.providePostRegistrationActionProvider =
        RegistrationModule_ProvidePostRegistrationActionFactory.create(
            builder.registrationModule, getConfigProvider);

    // The widest chain here, backing `personalDetailsPresenter()`. It takes six providers, so
    // every accessor-backed provider and most module factories are reached through it.
    this.providePersonalDetailsPresenterProvider =
        RegistrationModule_ProvidePersonalDetailsPresenterFactory.create(
            builder.registrationModule,
            provideFormProvider,
            provideFormSerializerProvider,
            provideRegistrationInteractorProvider,
            providePostRegistrationActionProvider,
            getEventBusProvider,
            provideIdentityAnalyticsProvider);

    this.provideUpdateInterestsInteractorProvider =
        RegistrationModule_ProvideUpdateInterestsInteractorFactory.create(
            builder.registrationModule,
            provideNetworkTaskExecutorProvider,
            getAuthenticatorProvider,
            getEventBusProvider);

    // Backs `interestsPresenter()`. It needs `Config`, the update-interests interactor and the
    // event bus.
    this.provideInterestsPresenterProvider =
        RegistrationModule_ProvideInterestsPresenterFactory.create(
            builder.registrationModule,
            getConfigProvider,
            provideUpdateInterestsInteractorProvider,
            getEventBusProvider);
  }

  /**
   * Fills the activity's injected fields through the injector wired in `initialize`. The fragment
   * inject methods below do the same with their own injectors.
   */
  @Override
  public void inject(RegistrationActivity activity) {
    registrationActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RegistrationPersonalDetailsFragment fragment) {
    registrationPersonalDetailsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RegistrationInterestsFragment fragment) {
    registrationInterestsFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Each call asks the provider again. Whether that yields a new presenter depends on the
   * registration module's factory.
   */
  @Override
  public RegistrationPresenter presenter() {
    return provideRegistrationPresenterProvider.get();
  }

  @Override
  public RegistrationPersonalDetailsPresenter personalDetailsPresenter() {
    return providePersonalDetailsPresenterProvider.get();
  }

  @Override
  public InterestsPresenter interestsPresenter() {
    return provideInterestsPresenterProvider.get();
  }

  /**
   * Holds the four parts `build` needs. Only the activity module and application component have
   * setters; the two modules without setters are filled with new instances in `build`.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private UserModule userModule;

    private RegistrationModule registrationModule;

    private Builder() {
    }

    /**
     * The activity module is checked first, so with both required parts missing the message names
     * `activityModule`. The default modules are stored in the builder itself, so a second `build`
     * reuses those same module instances.
     */
    public RegistrationComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (registrationModule == null) {
        this.registrationModule = new RegistrationModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerRegistrationComponent(this);
    }

    /**
     * Rejects null at once, naming the parameter, and returns the builder for chaining. A second
     * call replaces the earlier module. `applicationComponent(...)` below follows the same rules.
     */
    public Builder activityModule(ActivityModule activityModule) {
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
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
