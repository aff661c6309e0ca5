/*
 * Supplies a PostRegistrationAction by passing the Config from its provider to
 * RegistrationModule.providePostRegistrationAction; create is the static entry that wraps both
 * inputs.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.Config;
import no.dravanor.loyaltyapp.components.identity.registration.PostRegistrationAction;

public final class RegistrationModule_ProvidePostRegistrationActionFactory implements Factory<PostRegistrationAction> {
  private final RegistrationModule module;
  private final Provider<Config> configProvider;

  public RegistrationModule_ProvidePostRegistrationActionFactory(RegistrationModule module, Provider<Config> configProvider) {
    // These asserts are checked only with assertions enabled; otherwise null inputs pass and
    // surface as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public PostRegistrationAction get() {
    PostRegistrationAction provided = module.providePostRegistrationAction(configProvider.get());
    // Null from the module is rejected here, so injected fields never hold null.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PostRegistrationAction> create(RegistrationModule module, Provider<Config> configProvider) {
    return new RegistrationModule_ProvidePostRegistrationActionFactory(module, configProvider);
  }
}
