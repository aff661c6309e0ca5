/*
 * Provider that returns the App held in ApplicationModule's static field, failing with
 * NullPointerException if that field is null.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.modules;

import dagger.internal.Factory;

import no.dravanor.loyaltyapp.snapdrive.App;

public final class ApplicationModule_ProvideApplicationFactory implements Factory<App> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public App get() {
    // Reads the static field at call time, so a later ApplicationModule built with another App
    // changes what this returns.
    App provided = module.provideApplication();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<App> create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }
}
