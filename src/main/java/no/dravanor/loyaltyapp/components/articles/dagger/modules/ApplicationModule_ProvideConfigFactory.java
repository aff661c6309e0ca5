/*
 * Dagger factory that returns the Config from the module's provideConfig, calling the module again
 * on every get.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.modules;

import dagger.internal.Factory;

import no.dravanor.loyaltyapp.components.articles.Config;

public final class ApplicationModule_ProvideConfigFactory implements Factory<Config> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideConfigFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Config get() {
    final Config result = module.provideConfig();
    // A null Config fails here with NullPointerException.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  /**
   * create only wraps the constructor.
   */
  public static Factory<Config> create(ApplicationModule module) {
    return new ApplicationModule_ProvideConfigFactory(module);
  }
}
