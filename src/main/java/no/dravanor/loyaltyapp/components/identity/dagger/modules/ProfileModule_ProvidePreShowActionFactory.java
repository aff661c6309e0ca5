/*
 * Supplies a PreShowAction for injection by passing the Config from its provider to
 * ProfileModule.providePreShowAction; create builds an instance, and each get() call runs that
 * module method again.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.Config;
import no.dravanor.loyaltyapp.components.identity.profile.PreShowAction;

public final class ProfileModule_ProvidePreShowActionFactory implements Factory<PreShowAction> {
  private final ProfileModule module;
  private final Provider<Config> configProvider;

  public ProfileModule_ProvidePreShowActionFactory(ProfileModule module, Provider<Config> configProvider) {
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public PreShowAction get() {
    // A null result from the module is turned into a NullPointerException here, so callers of
    // get() never receive null.
    PreShowAction provided = module.providePreShowAction(configProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PreShowAction> create(ProfileModule module, Provider<Config> configProvider) {
    return new ProfileModule_ProvidePreShowActionFactory(module, configProvider);
  }
}
