/*
 * Builds a Form from the ProfileModule, getting a Config from configProvider on each get() and
 * passing it to provideForm. Nothing is cached, and a null Form is thrown as NullPointerException.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.Config;
import no.dravanor.loyaltyapp.components.identity.Form;

public final class ProfileModule_ProvideFormFactory implements Factory<Form> {
  private final ProfileModule module;
  private final Provider<Config> configProvider;

  public ProfileModule_ProvideFormFactory(ProfileModule module, Provider<Config> configProvider) {
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public Form get() {
    // The Config is read before provideForm runs, so the form reflects the Config returned at the
    // moment of this call.
    Form provided = module.provideForm(configProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Form> create(ProfileModule module, Provider<Config> configProvider) {
    return new ProfileModule_ProvideFormFactory(module, configProvider);
  }
}
