/*
 * Supplies the ApplicationModule's Config, calling provideConfig on each get() and throwing
 * NullPointerException on a null result.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import no.dravanor.loyaltyapp.components.identity.Config;

public final class ApplicationModule_ProvideConfigFactory implements Factory<Config> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideConfigFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Config get() {
    // No caching here; every Config consumer that shares this factory triggers its own module
    // call.
    Config provided = module.provideConfig();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Config> create(ApplicationModule module) {
    return new ApplicationModule_ProvideConfigFactory(module);
  }
}
