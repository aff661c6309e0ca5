/*
 * Supplies a PersonalDetailsFormSerializer on each request by taking a Form and a Config from
 * their providers and passing them to RegistrationModule.provideFormSerializer. Both providers are
 * queried on every get(), so each call produces a fresh serializer.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.Config;
import no.dravanor.loyaltyapp.components.identity.Form;
import no.dravanor.loyaltyapp.components.identity.PersonalDetailsFormSerializer;

public final class RegistrationModule_ProvideFormSerializerFactory implements Factory<PersonalDetailsFormSerializer> {
  private final RegistrationModule module;
  private final Provider<Form> formProvider;
  private final Provider<Config> configProvider;

  /**
   * The asserts guard against null only when assertions are enabled at runtime.
   */
  public RegistrationModule_ProvideFormSerializerFactory(RegistrationModule module, Provider<Form> formProvider, Provider<Config> configProvider) {  
    assert module != null;
    this.module = module;
    assert formProvider != null;
    this.formProvider = formProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override 
  public PersonalDetailsFormSerializer get() {  
    // The form provider is called before the config provider, and both are always called, matching
    // the module method's parameter order.
    PersonalDetailsFormSerializer provided = module.provideFormSerializer(formProvider.get(), configProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static wiring entry that delegates to the constructor.
   */
  public static Factory<PersonalDetailsFormSerializer> create(RegistrationModule module, Provider<Form> formProvider, Provider<Config> configProvider) {  
    return new RegistrationModule_ProvideFormSerializerFactory(module, formProvider, configProvider);
  }

}
