/*
 * Hands out the ActivityModule's NetworkTaskExecutor, calling provideNetworkTaskExecutor on every
 * get() and turning a null result into NullPointerException.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import no.dravanor.loyaltyapp.components.networking.NetworkTaskExecutor;

public final class ActivityModule_ProvideNetworkTaskExecutorFactory implements Factory<NetworkTaskExecutor> {
  private final ActivityModule module;

  public ActivityModule_ProvideNetworkTaskExecutorFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NetworkTaskExecutor get() {
    // DaggerLoginComponent passes this one provider to three interactors, so whether they share an
    // executor depends on what the module returns.
    NetworkTaskExecutor provided = module.provideNetworkTaskExecutor();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NetworkTaskExecutor> create(ActivityModule module) {
    return new ActivityModule_ProvideNetworkTaskExecutorFactory(module);
  }
}
