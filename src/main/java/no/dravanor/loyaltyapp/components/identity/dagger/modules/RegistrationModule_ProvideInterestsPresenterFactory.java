/*
 * Builds an InterestsPresenter on each request from a Config, an UpdateInterestsInteractor and an
 * EventBus, delegating to RegistrationModule.provideInterestsPresenter. The module reads the
 * interest list out of Config. The interactor provider is queried on every call, so each presenter
 * gets its own newly provided interactor.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.Config;
import no.dravanor.loyaltyapp.components.identity.profile.UpdateInterestsInteractor;
import no.dravanor.loyaltyapp.components.identity.registration.InterestsPresenter;

public final class RegistrationModule_ProvideInterestsPresenterFactory implements Factory<InterestsPresenter> {
  private final RegistrationModule module;
  private final Provider<Config> configProvider;
  private final Provider<UpdateInterestsInteractor> interactorProvider;
  private final Provider<EventBus> eventBusProvider;

  /**
   * The checks are assert statements, effective only with assertions enabled; with them disabled,
   * nulls are kept until get() uses them.
   */
  public RegistrationModule_ProvideInterestsPresenterFactory(RegistrationModule module, Provider<Config> configProvider, Provider<UpdateInterestsInteractor> interactorProvider, Provider<EventBus> eventBusProvider) {  
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override 
  public InterestsPresenter get() {  
    // Config is fetched first, then the interactor, then the event bus. Any failure while building
    // one of them propagates out of get().
    InterestsPresenter provided = module.provideInterestsPresenter(configProvider.get(), interactorProvider.get(), eventBusProvider.get());
    // A null return from the module becomes a NullPointerException here instead of reaching the
    // injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static wiring entry; equivalent to calling the constructor directly.
   */
  public static Factory<InterestsPresenter> create(RegistrationModule module, Provider<Config> configProvider, Provider<UpdateInterestsInteractor> interactorProvider, Provider<EventBus> eventBusProvider) {  
    return new RegistrationModule_ProvideInterestsPresenterFactory(module, configProvider, interactorProvider, eventBusProvider);
  }

}
