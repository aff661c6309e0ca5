/*
 * Supplies a PersonalDetailsFormPopulator on each get call by passing a freshly resolved Form and
 * Config to ProfileModule.provideFormPopulator, and refuses a null result.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.Config;
import no.dravanor.loyaltyapp.components.identity.Form;
import no.dravanor.loyaltyapp.components.identity.PersonalDetailsFormPopulator;

public final class ProfileModule_ProvideFormPopulatorFactory implements Factory<PersonalDetailsFormPopulator> {
  private final ProfileModule module;

  private final Provider<Form> formProvider;

  private final Provider<Config> configProvider;

  /**
   * The null checks are Java asserts, so they run only when assertions are enabled; otherwise a
   * null provider fails later, inside get.
   */
  public ProfileModule_ProvideFormPopulatorFactory(ProfileModule module, Provider<Form> formProvider, Provider<Config> configProvider) {  
    assert module != null;
    this.module = module;
    assert formProvider != null;
    this.formProvider = formProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public PersonalDetailsFormPopulator get() {  
    PersonalDetailsFormPopulator result = module.provideFormPopulator(formProvider.get(), configProvider.get());
    // Turns a null from the module method into an immediate NullPointerException rather than
    // letting null reach the object that asked for the populator.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<PersonalDetailsFormPopulator> create(ProfileModule module, Provider<Form> formProvider, Provider<Config> configProvider) {  
    return new ProfileModule_ProvideFormPopulatorFactory(module,  formProvider, configProvider);
  }
}
