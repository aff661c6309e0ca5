/*
 * Produces a RegistrationInteractor on each request. It pulls a network task executor, an
 * authenticator, a post-authentication operation and an event bus from their providers and passes
 * them to RegistrationModule.provideRegistrationInteractor. The post-authentication operation
 * comes from Config through another module, so the step run after sign-up is decided outside this
 * class. Every get() re-queries all four providers and returns a new interactor.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationOperation;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationInteractor;
import no.dravanor.loyaltyapp.components.networking.NetworkTaskExecutor;

/**
 * Keeps the module plus one provider per parameter of provideRegistrationInteractor; none of the
 * fields change after construction.
 */
public final class RegistrationModule_ProvideRegistrationInteractorFactory implements Factory<RegistrationInteractor> {
  private final RegistrationModule module;
  private final Provider<NetworkTaskExecutor> networkTaskExecutorProvider;
  private final Provider<Authenticator> authenticatorProvider;
  private final Provider<PostAuthenticationOperation> postAuthenticationOperationProvider;
  private final Provider<EventBus> eventBusProvider;

  /**
   * The asserts reject null arguments only when assertions are enabled at runtime; otherwise a
   * null is stored and surfaces as an exception on the first get().
   */
  public RegistrationModule_ProvideRegistrationInteractorFactory(RegistrationModule module, Provider<NetworkTaskExecutor> networkTaskExecutorProvider, Provider<Authenticator> authenticatorProvider, Provider<PostAuthenticationOperation> postAuthenticationOperationProvider, Provider<EventBus> eventBusProvider) {  
    assert module != null;
    this.module = module;
    assert networkTaskExecutorProvider != null;
    this.networkTaskExecutorProvider = networkTaskExecutorProvider;
    assert authenticatorProvider != null;
    this.authenticatorProvider = authenticatorProvider;
    assert postAuthenticationOperationProvider != null;
    this.postAuthenticationOperationProvider = postAuthenticationOperationProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override 
  public RegistrationInteractor get() {  
    // The argument order (executor, authenticator, post-authentication operation, event bus) must
    // match the module method's signature, because the types are checked but not the meaning of
    // each argument.
    RegistrationInteractor provided = module.provideRegistrationInteractor(networkTaskExecutorProvider.get(), authenticatorProvider.get(), postAuthenticationOperationProvider.get(), eventBusProvider.get());
    // A module method that returns null triggers a NullPointerException here, never a null result.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static wiring entry that simply constructs the factory.
   */
  public static Factory<RegistrationInteractor> create(RegistrationModule module, Provider<NetworkTaskExecutor> networkTaskExecutorProvider, Provider<Authenticator> authenticatorProvider, Provider<PostAuthenticationOperation> postAuthenticationOperationProvider, Provider<EventBus> eventBusProvider) {  
    return new RegistrationModule_ProvideRegistrationInteractorFactory(module, networkTaskExecutorProvider, authenticatorProvider, postAuthenticationOperationProvider, eventBusProvider);
  }

}
