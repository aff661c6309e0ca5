/*
 * Produces a GetProfileInteractor on each get call. It pulls a NetworkTaskExecutor, an
 * Authenticator and the EventBus from their providers and hands them to
 * ProfileModule.provideGetProfileInteractor. This class keeps no instance between calls, so any
 * reuse comes from the providers it was given.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.profile.GetProfileInteractor;
import no.dravanor.loyaltyapp.components.networking.NetworkTaskExecutor;

public final class ProfileModule_ProvideGetProfileInteractorFactory implements Factory<GetProfileInteractor> {
  private final ProfileModule module;

  private final Provider<NetworkTaskExecutor> networkTaskExecutorProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Stores the module and the three providers without calling them; nothing is resolved until get
   * runs.
   */
  public ProfileModule_ProvideGetProfileInteractorFactory(ProfileModule module, Provider<NetworkTaskExecutor> networkTaskExecutorProvider, Provider<Authenticator> authenticatorProvider, Provider<EventBus> eventBusProvider) {  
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
  public GetProfileInteractor get() {  
    // Arguments are evaluated left to right (executor, then authenticator, then bus) before the
    // module method runs, so an exception from an earlier provider skips the later ones.
    GetProfileInteractor result = module.provideGetProfileInteractor(networkTaskExecutorProvider.get(), authenticatorProvider.get(), eventBusProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static equivalent of the constructor that returns the result typed as the Factory interface.
   */
  public static Factory<GetProfileInteractor> create(ProfileModule module, Provider<NetworkTaskExecutor> networkTaskExecutorProvider, Provider<Authenticator> authenticatorProvider, Provider<EventBus> eventBusProvider) {  
    return new ProfileModule_ProvideGetProfileInteractorFactory(module,  networkTaskExecutorProvider, authenticatorProvider, eventBusProvider);
  }
}
