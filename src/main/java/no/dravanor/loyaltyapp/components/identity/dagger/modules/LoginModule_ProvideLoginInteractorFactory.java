/*
 * Adapts LoginModule.provideLoginInteractor to the Dagger Factory interface. It holds the module
 * and four providers. Each get fetches an executor, an authenticator, a post-authentication
 * operation and an event bus, in that order, and hands them to the module. A null result is
 * rejected with a NullPointerException. No instance is kept, so each get returns whatever the
 * module builds on that call.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationOperation;
import no.dravanor.loyaltyapp.components.identity.login.LoginInteractor;
import no.dravanor.loyaltyapp.components.networking.NetworkTaskExecutor;

public final class LoginModule_ProvideLoginInteractorFactory
        implements Factory<LoginInteractor> {
  /**
   * The module whose provideLoginInteractor does the construction.
   */
  private final LoginModule module;
  private final Provider<NetworkTaskExecutor> networkTaskExecutorProvider;
  private final Provider<Authenticator> authenticatorProvider;
  private final Provider<PostAuthenticationOperation> postAuthenticationOperationProvider;
  private final Provider<EventBus> eventBusProvider;

  public LoginModule_ProvideLoginInteractorFactory(
      LoginModule module,
      Provider<NetworkTaskExecutor> networkTaskExecutorProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<PostAuthenticationOperation> postAuthenticationOperationProvider,
      Provider<EventBus> eventBusProvider) {
    // These checks run only when assertions are enabled at runtime; without them a null provider
    // is stored and fails on the first get.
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
  public LoginInteractor get() {
    // Every provider is asked again on each get, so a provider that builds new objects gives each
    // new interactor its own executor, authenticator and so on.
    LoginInteractor provided =
        module.provideLoginInteractor(
            networkTaskExecutorProvider.get(),
            authenticatorProvider.get(),
            postAuthenticationOperationProvider.get(),
            eventBusProvider.get());
    // Turns a null from the module into an immediate NullPointerException rather than passing it
    // on.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shorthand for the constructor, taking the same five arguments in the same order.
   */
  public static Factory<LoginInteractor> create(
      LoginModule module,
      Provider<NetworkTaskExecutor> networkTaskExecutorProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<PostAuthenticationOperation> postAuthenticationOperationProvider,
      Provider<EventBus> eventBusProvider) {
    return new LoginModule_ProvideLoginInteractorFactory(
        module,
        networkTaskExecutorProvider,
        authenticatorProvider,
        postAuthenticationOperationProvider,
        eventBusProvider);
  }
}
