/*
 * Adapts LoginModule.provideLoginPresenter to the Dagger Factory interface. It stores the module
 * plus one provider for each of the six presenter dependencies: parser, login interactor,
 * member-lookup interactor, send-token interactor, event bus and analytics. Each get draws one
 * value from every provider and passes them, in that order, to the module. A null presenter is
 * refused with a NullPointerException. No result is cached, so every get produces whatever the
 * module returns on that call.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.analytics.core.IdentityAnalytics;
import no.dravanor.loyaltyapp.components.identity.MsisdnParser;
import no.dravanor.loyaltyapp.components.identity.login.LoginInteractor;
import no.dravanor.loyaltyapp.components.identity.login.LoginPresenter;
import no.dravanor.loyaltyapp.components.identity.login.MemberLookupInteractor;
import no.dravanor.loyaltyapp.components.identity.login.SendMemberTokenInteractor;

public final class LoginModule_ProvideLoginPresenterFactory
        implements Factory<LoginPresenter> {
  /**
   * The module whose provideLoginPresenter builds the presenter.
   */
  private final LoginModule module;
  private final Provider<MsisdnParser> msisdnParserProvider;
  private final Provider<LoginInteractor> loginInteractorProvider;
  private final Provider<MemberLookupInteractor> memberLookupInteractorProvider;
  private final Provider<SendMemberTokenInteractor> sendMemberTokenInteractorProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<IdentityAnalytics> analyticsProvider;

  /**
   * One provider per parameter of provideLoginPresenter, plus the module that owns the method.
   */
  public LoginModule_ProvideLoginPresenterFactory(
      LoginModule module,
      Provider<MsisdnParser> msisdnParserProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<MemberLookupInteractor> memberLookupInteractorProvider,
      Provider<SendMemberTokenInteractor> sendMemberTokenInteractorProvider,
      Provider<EventBus> eventBusProvider,
      Provider<IdentityAnalytics> analyticsProvider) {
    // These checks apply only when the JVM runs with assertions on; otherwise nulls are stored and
    // surface later, inside get.
    assert module != null;
    this.module = module;
    assert msisdnParserProvider != null;
    this.msisdnParserProvider = msisdnParserProvider;
    assert loginInteractorProvider != null;
    this.loginInteractorProvider = loginInteractorProvider;
    assert memberLookupInteractorProvider != null;
    this.memberLookupInteractorProvider = memberLookupInteractorProvider;
    assert sendMemberTokenInteractorProvider != null;
    this.sendMemberTokenInteractorProvider = sendMemberTokenInteractorProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public LoginPresenter get() {
    // All six providers are read afresh on each get, in parameter order; any provider that creates
    // objects per call gives this presenter instances of its own.
    LoginPresenter provided =
        module.provideLoginPresenter(
            msisdnParserProvider.get(),
            loginInteractorProvider.get(),
            memberLookupInteractorProvider.get(),
            sendMemberTokenInteractorProvider.get(),
            eventBusProvider.get(),
            analyticsProvider.get());
    // Rejects a null presenter at once, before it can reach the object that asked for it.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shorthand for the constructor; the seven arguments must follow the same order.
   */
  public static Factory<LoginPresenter> create(
      LoginModule module,
      Provider<MsisdnParser> msisdnParserProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<MemberLookupInteractor> memberLookupInteractorProvider,
      Provider<SendMemberTokenInteractor> sendMemberTokenInteractorProvider,
      Provider<EventBus> eventBusProvider,
      Provider<IdentityAnalytics> analyticsProvider) {
    return new LoginModule_ProvideLoginPresenterFactory(
        module,
        msisdnParserProvider,
        loginInteractorProvider,
        memberLookupInteractorProvider,
        sendMemberTokenInteractorProvider,
        eventBusProvider,
        analyticsProvider);
  }
}
