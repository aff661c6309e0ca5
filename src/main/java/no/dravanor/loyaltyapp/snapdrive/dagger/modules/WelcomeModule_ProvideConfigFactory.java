/*
 * Supplies the welcome Config. get() calls WelcomeModule.provideConfig, which needs no inputs, and
 * throws if it returns null.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.modules;

import dagger.internal.Factory;

import no.dravanor.loyaltyapp.components.welcome.Config;

public final class WelcomeModule_ProvideConfigFactory implements Factory<Config> {
  private final WelcomeModule module;

  public WelcomeModule_ProvideConfigFactory(WelcomeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Config get() {
    // Nothing is cached, so each get() builds a new Config with a new page list.
    Config provided = module.provideConfig();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Config> create(WelcomeModule module) {
    return new WelcomeModule_ProvideConfigFactory(module);
  }
}
