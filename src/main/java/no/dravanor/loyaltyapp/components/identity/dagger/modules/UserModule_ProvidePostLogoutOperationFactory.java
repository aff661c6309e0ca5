/*
 * Supplies the PostLogoutOperation by passing the Config from its provider to
 * UserModule.providePostLogoutOperation; the class holds no other state.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.Config;
import no.dravanor.loyaltyapp.components.identity.PostLogoutOperation;

public final class UserModule_ProvidePostLogoutOperationFactory implements Factory<PostLogoutOperation> {
  private final UserModule module;
  private final Provider<Config> configProvider;

  public UserModule_ProvidePostLogoutOperationFactory(UserModule module, Provider<Config> configProvider) {
    // Assertions guard against null arguments only when they are enabled in the running JVM.
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public PostLogoutOperation get() {
    // Runs on every get(): fetch the Config, call the module, and throw NullPointerException if
    // the result is null.
    PostLogoutOperation provided = module.providePostLogoutOperation(configProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PostLogoutOperation> create(UserModule module, Provider<Config> configProvider) {
    return new UserModule_ProvidePostLogoutOperationFactory(module, configProvider);
  }
}
