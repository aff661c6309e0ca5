/*
 * Builds an UpdateInterestsInteractor on each request from a network task executor, an
 * authenticator and an event bus, delegating to
 * RegistrationModule.provideUpdateInterestsInteractor. The resulting interactor is what the
 * interests presenter factory receives through its interactor provider. Because get() re-queries
 * every provider, each presenter gets its own newly built interactor.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.profile.UpdateInterestsInteractor;
import no.dravanor.loyaltyapp.components.networking.NetworkTaskExecutor;

public final class RegistrationModule_ProvideUpdateInterestsInteractorFactory implements Factory<UpdateInterestsInteractor> {
  private final RegistrationModule module;
  private final Provider<NetworkTaskExecutor> networkTaskExecutorProvider;
  private final Provider<Authenticator> authenticatorProvider;
  private final Provider<EventBus> eventBusProvider;

  /**
   * The null checks are assert statements and apply only when assertions are enabled.
   */
  public RegistrationModule_ProvideUpdateInterestsInteractorFactory(RegistrationModule module, Provider<NetworkTaskExecutor> networkTaskExecutorProvider, Provider<Authenticator> authenticatorProvider, Provider<EventBus> eventBusProvider) {  
    assert module != null;
    this.module = module;
    assert networkTaskExecutorProvider != null;
    this.networkTaskExecutorProvider = networkTaskExecutorProvider;
    assert authenticatorProvider != null;
    this.authenticatorProvider = authenticatorProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override 
  public UpdateInterestsInteractor get() {  
    // Providers are called in parameter order: executor, then authenticator, then event bus. Any
    // exception while building one of them escapes get() unchanged.
    UpdateInterestsInteractor provided = module.provideUpdateInterestsInteractor(networkTaskExecutorProvider.get(), authenticatorProvider.get(), eventBusProvider.get());
    // A null from the module is converted into a NullPointerException so the binding never yields
    // null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static wiring entry that delegates to the constructor.
   */
  public static Factory<UpdateInterestsInteractor> create(RegistrationModule module, Provider<NetworkTaskExecutor> networkTaskExecutorProvider, Provider<Authenticator> authenticatorProvider, Provider<EventBus> eventBusProvider) {  
    return new RegistrationModule_ProvideUpdateInterestsInteractorFactory(module, networkTaskExecutorProvider, authenticatorProvider, eventBusProvider);
  }

}
