/*
 * Builds an UpdateInterestsInteractor on every get from the NetworkTaskExecutor, Authenticator and
 * EventBus providers via ProfileModule.provideUpdateInterestsInteractor, rejecting a null result.
 * The interests presenter factory receives its interactor through a provider of this type.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.profile.UpdateInterestsInteractor;
import no.dravanor.loyaltyapp.components.networking.NetworkTaskExecutor;

public final class ProfileModule_ProvideUpdateInterestsInteractorFactory implements Factory<UpdateInterestsInteractor> {
  private final ProfileModule module;

  private final Provider<NetworkTaskExecutor> networkTaskExecutorProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Takes the same three kinds of providers as the get-profile interactor factory; only the module
   * method called in get differs.
   */
  public ProfileModule_ProvideUpdateInterestsInteractorFactory(ProfileModule module, Provider<NetworkTaskExecutor> networkTaskExecutorProvider, Provider<Authenticator> authenticatorProvider, Provider<EventBus> eventBusProvider) {  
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
    // Nothing is cached between calls: each get resolves all three providers again and returns a
    // new interactor from the module.
    UpdateInterestsInteractor result = module.provideUpdateInterestsInteractor(networkTaskExecutorProvider.get(), authenticatorProvider.get(), eventBusProvider.get());
    // A null from the module method stops the injection with a NullPointerException instead of
    // passing null on to the interests presenter.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<UpdateInterestsInteractor> create(ProfileModule module, Provider<NetworkTaskExecutor> networkTaskExecutorProvider, Provider<Authenticator> authenticatorProvider, Provider<EventBus> eventBusProvider) {  
    return new ProfileModule_ProvideUpdateInterestsInteractorFactory(module,  networkTaskExecutorProvider, authenticatorProvider, eventBusProvider);
  }
}
