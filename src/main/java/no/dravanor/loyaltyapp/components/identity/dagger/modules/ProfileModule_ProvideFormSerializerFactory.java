/*
 * Builds a PersonalDetailsFormSerializer on each get call by resolving the Form and Config
 * providers and passing both to ProfileModule.provideFormSerializer. The static create method
 * wires the module and both providers into a new factory.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.Config;
import no.dravanor.loyaltyapp.components.identity.Form;
import no.dravanor.loyaltyapp.components.identity.PersonalDetailsFormSerializer;

public final class ProfileModule_ProvideFormSerializerFactory implements Factory<PersonalDetailsFormSerializer> {
  private final ProfileModule module;

  private final Provider<Form> formProvider;

  private final Provider<Config> configProvider;

  /**
   * These asserts guard against null collaborators only when the VM runs with assertions enabled.
   */
  public ProfileModule_ProvideFormSerializerFactory(ProfileModule module, Provider<Form> formProvider, Provider<Config> configProvider) {  
    assert module != null;
    this.module = module;
    assert formProvider != null;
    this.formProvider = formProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public PersonalDetailsFormSerializer get() {  
    // Providers are resolved in parameter order, Form before Config, so a failure in the form
    // provider stops the call before Config is requested.
    PersonalDetailsFormSerializer result = module.provideFormSerializer(formProvider.get(), configProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<PersonalDetailsFormSerializer> create(ProfileModule module, Provider<Form> formProvider, Provider<Config> configProvider) {  
    return new ProfileModule_ProvideFormSerializerFactory(module,  formProvider, configProvider);
  }
}
