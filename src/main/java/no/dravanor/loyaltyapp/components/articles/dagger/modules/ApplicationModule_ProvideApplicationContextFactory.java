/*
 * Dagger factory that hands out the Context returned by the module's provideApplicationContext,
 * with no other inputs.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    final Context result = module.provideApplicationContext();
    // A null Context fails here with NullPointerException instead of reaching the classes that
    // depend on it.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<Context> create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationContextFactory(module);
  }
}
