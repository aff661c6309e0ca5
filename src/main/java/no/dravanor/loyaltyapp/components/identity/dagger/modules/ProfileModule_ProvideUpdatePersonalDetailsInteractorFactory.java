/*
 * Builds an UpdatePersonalDetailsInteractor on each request by pulling a network task executor, an
 * authenticator and an event bus from their providers and handing them to ProfileModule. The
 * module and the three providers are fixed at construction. Each get() asks every provider again,
 * so nothing is cached at this level.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.profile.UpdatePersonalDetailsInteractor;
import no.dravanor.loyaltyapp.components.networking.NetworkTaskExecutor;

public final class ProfileModule_ProvideUpdatePersonalDetailsInteractorFactory implements Factory<UpdatePersonalDetailsInteractor> {
  private final ProfileModule module;
  private final Provider<NetworkTaskExecutor> networkTaskExecutorProvider;
  private final Provider<Authenticator> authenticatorProvider;
  private final Provider<EventBus> eventBusProvider;

  /**
   * The null checks are Java assert statements, so they run only when assertions are enabled at
   * runtime; otherwise a null argument is stored and fails later in get().
   */
  public ProfileModule_ProvideUpdatePersonalDetailsInteractorFactory(ProfileModule module, Provider<NetworkTaskExecutor> networkTaskExecutorProvider, Provider<Authenticator> authenticatorProvider, Provider<EventBus> eventBusProvider) {  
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
  public UpdatePersonalDetailsInteractor get() {  
    // Providers are called left to right in the module method's parameter order (executor,
    // authenticator, event bus), so any side effects of building them happen in that order.
    UpdatePersonalDetailsInteractor provided = module.provideUpdatePersonalDetailsInteractor(networkTaskExecutorProvider.get(), authenticatorProvider.get(), eventBusProvider.get());
    // A module method that returns null is rejected here with a NullPointerException, so callers
    // never receive null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point used to wire this factory; it performs the same checks as the constructor.
   */
  public static Factory<UpdatePersonalDetailsInteractor> create(ProfileModule module, Provider<NetworkTaskExecutor> networkTaskExecutorProvider, Provider<Authenticator> authenticatorProvider, Provider<EventBus> eventBusProvider) {  
    return new ProfileModule_ProvideUpdatePersonalDetailsInteractorFactory(module, networkTaskExecutorProvider, authenticatorProvider, eventBusProvider);
  }

}
