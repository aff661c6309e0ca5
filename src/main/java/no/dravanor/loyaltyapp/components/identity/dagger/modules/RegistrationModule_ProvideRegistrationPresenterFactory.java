/*
 * Builds a RegistrationPresenter on each request by fetching a SendMemberTokenInteractor, an
 * EventBus and an IdentityAnalytics from their providers and calling
 * RegistrationModule.provideRegistrationPresenter. The token interactor is bound in UserModule and
 * the analytics instance comes from Config there. Each get() queries all three providers again.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.analytics.core.IdentityAnalytics;
import no.dravanor.loyaltyapp.components.identity.login.SendMemberTokenInteractor;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationPresenter;

public final class RegistrationModule_ProvideRegistrationPresenterFactory implements Factory<RegistrationPresenter> {
  private final RegistrationModule module;
  private final Provider<SendMemberTokenInteractor> sendMemberTokenInteractorProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<IdentityAnalytics> analyticsProvider;

  /**
   * Asserts check each argument only when assertions are enabled; the stored values never change
   * afterwards.
   */
  public RegistrationModule_ProvideRegistrationPresenterFactory(RegistrationModule module, Provider<SendMemberTokenInteractor> sendMemberTokenInteractorProvider, Provider<EventBus> eventBusProvider, Provider<IdentityAnalytics> analyticsProvider) {  
    assert module != null;
    this.module = module;
    assert sendMemberTokenInteractorProvider != null;
    this.sendMemberTokenInteractorProvider = sendMemberTokenInteractorProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override 
  public RegistrationPresenter get() {  
    // All three providers are called on every get(), in parameter order, so building the analytics
    // instance happens even though the module only passes the first two into the presenter.
    RegistrationPresenter provided = module.provideRegistrationPresenter(sendMemberTokenInteractorProvider.get(), eventBusProvider.get(), analyticsProvider.get());
    // Rejects a null from the module with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static wiring entry, equivalent to the constructor.
   */
  public static Factory<RegistrationPresenter> create(RegistrationModule module, Provider<SendMemberTokenInteractor> sendMemberTokenInteractorProvider, Provider<EventBus> eventBusProvider, Provider<IdentityAnalytics> analyticsProvider) {  
    return new RegistrationModule_ProvideRegistrationPresenterFactory(module, sendMemberTokenInteractorProvider, eventBusProvider, analyticsProvider);
  }

}
