/*
 * Supplies a FormViewCreator built by UserModule.provideFormViewCreator from the Config its
 * provider returns, running that method on every get().
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.Config;
import no.dravanor.loyaltyapp.components.identity.FormViewCreator;

public final class UserModule_ProvideFormViewCreatorFactory implements Factory<FormViewCreator> {
  private final UserModule module;
  private final Provider<Config> configProvider;

  public UserModule_ProvideFormViewCreatorFactory(UserModule module, Provider<Config> configProvider) {
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public FormViewCreator get() {
    // Config comes from the provider first, so a failing provider stops the call before the module
    // runs; null from the module throws NullPointerException.
    FormViewCreator provided = module.provideFormViewCreator(configProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FormViewCreator> create(UserModule module, Provider<Config> configProvider) {
    // Only wraps the arguments; nothing is created until get() is called.
    return new UserModule_ProvideFormViewCreatorFactory(module, configProvider);
  }
}
