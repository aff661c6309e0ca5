/*
 * Adapts LoginModule.provideMemberLookupInteractor to the Dagger Factory interface. It keeps the
 * module, an executor provider and an event bus provider. Each get fetches one of each and passes
 * them to the module, and a null result triggers a NullPointerException. Nothing is cached between
 * calls.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.login.MemberLookupInteractor;
import no.dravanor.loyaltyapp.components.networking.NetworkTaskExecutor;

public final class LoginModule_ProvideMemberLookupInteractorFactory
        implements Factory<MemberLookupInteractor> {
  private final LoginModule module;
  private final Provider<NetworkTaskExecutor> networkTaskExecutorProvider;
  private final Provider<EventBus> eventBusProvider;

  public LoginModule_ProvideMemberLookupInteractorFactory(
      LoginModule module,
      Provider<NetworkTaskExecutor> networkTaskExecutorProvider,
      Provider<EventBus> eventBusProvider) {
    // These asserts take effect only when assertions are enabled; otherwise null arguments pass
    // and fail in get.
    assert module != null;
    this.module = module;
    assert networkTaskExecutorProvider != null;
    this.networkTaskExecutorProvider = networkTaskExecutorProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public MemberLookupInteractor get() {
    // Both providers are queried on every get, executor first, then event bus.
    MemberLookupInteractor provided =
        module.provideMemberLookupInteractor(
            networkTaskExecutorProvider.get(), eventBusProvider.get());
    // Turns a null lookup interactor into an immediate NullPointerException.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shorthand for the constructor, with the same three arguments.
   */
  public static Factory<MemberLookupInteractor> create(
      LoginModule module,
      Provider<NetworkTaskExecutor> networkTaskExecutorProvider,
      Provider<EventBus> eventBusProvider) {
    return new LoginModule_ProvideMemberLookupInteractorFactory(
        module, networkTaskExecutorProvider, eventBusProvider);
  }
}
