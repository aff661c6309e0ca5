/*
 * Supplies the PostAuthenticationOperation by handing the Config from its provider to
 * UserModule.providePostAuthenticationOperation, which get() calls afresh each time.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.Config;
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationOperation;

public final class UserModule_ProvidePostAuthenticationOperationFactory implements Factory<PostAuthenticationOperation> {
  private final UserModule module;
  private final Provider<Config> configProvider;

  public UserModule_ProvidePostAuthenticationOperationFactory(UserModule module, Provider<Config> configProvider) {
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public PostAuthenticationOperation get() {
    // If the module returns null, get() throws NullPointerException rather than passing null on to
    // the object being built.
    PostAuthenticationOperation provided = module.providePostAuthenticationOperation(configProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PostAuthenticationOperation> create(UserModule module, Provider<Config> configProvider) {
    // Stores the module and provider only; the module method runs on the first get(), not here.
    return new UserModule_ProvidePostAuthenticationOperationFactory(module, configProvider);
  }
}
