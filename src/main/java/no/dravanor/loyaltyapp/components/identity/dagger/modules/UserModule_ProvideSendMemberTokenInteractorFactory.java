/*
 * Dagger factory that produces a SendMemberTokenInteractor by asking the module's provider method
 * on every get() call, passing it a NetworkTaskExecutor and an EventBus pulled from their
 * providers. The module and both providers are fixed at construction, and create() is the static
 * entry that wires them together.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.login.SendMemberTokenInteractor;
import no.dravanor.loyaltyapp.components.networking.NetworkTaskExecutor;

public final class UserModule_ProvideSendMemberTokenInteractorFactory implements Factory<SendMemberTokenInteractor> {
  private final UserModule module;
  private final Provider<NetworkTaskExecutor> networkTaskExecutorProvider;
  private final Provider<EventBus> eventBusProvider;

  public UserModule_ProvideSendMemberTokenInteractorFactory(UserModule module,
      Provider<NetworkTaskExecutor> networkTaskExecutorProvider,
      Provider<EventBus> eventBusProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later inside get().
    assert module != null;
    this.module = module;
    assert networkTaskExecutorProvider != null;
    this.networkTaskExecutorProvider = networkTaskExecutorProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public SendMemberTokenInteractor get() {
    // Both providers are resolved again on each call, so their own scoping decides whether the
    // same executor and bus are reused.
    SendMemberTokenInteractor provided = module.provideSendMemberTokenInteractor(networkTaskExecutorProvider.get(), eventBusProvider.get());
    // A null result from the module becomes an immediate NullPointerException instead of being
    // injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SendMemberTokenInteractor> create(UserModule module,
      Provider<NetworkTaskExecutor> networkTaskExecutorProvider,
      Provider<EventBus> eventBusProvider) {
    return new UserModule_ProvideSendMemberTokenInteractorFactory(module, networkTaskExecutorProvider, eventBusProvider);
  }
}
