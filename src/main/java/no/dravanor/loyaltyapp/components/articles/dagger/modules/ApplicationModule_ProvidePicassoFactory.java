/*
 * Dagger factory that gets a Picasso instance from the module's providePicasso, handing it a
 * Config taken from its provider on each get.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.modules;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.articles.Config;

public final class ApplicationModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final ApplicationModule module;
  private final Provider<Config> configProvider;

  public ApplicationModule_ProvidePicassoFactory(ApplicationModule module, Provider<Config> configProvider) {
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public Picasso get() {
    // This class keeps no instance. If one shared Picasso is needed, the component must hold on to
    // the result.
    final Picasso result = module.providePicasso(configProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<Picasso> create(ApplicationModule module, Provider<Config> configProvider) {
    return new ApplicationModule_ProvidePicassoFactory(module, configProvider);
  }
}
