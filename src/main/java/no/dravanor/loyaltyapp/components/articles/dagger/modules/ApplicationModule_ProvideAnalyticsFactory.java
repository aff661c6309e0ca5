/*
 * Dagger factory that produces the articles analytics object by passing a Config from its provider
 * to the module's provideAnalytics.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.analytics.core.ArticlesAnalytics;
import no.dravanor.loyaltyapp.components.articles.Config;

public final class ApplicationModule_ProvideAnalyticsFactory implements Factory<ArticlesAnalytics> {
  private final ApplicationModule module;
  private final Provider<Config> configProvider;

  public ApplicationModule_ProvideAnalyticsFactory(ApplicationModule module, Provider<Config> configProvider) {
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public ArticlesAnalytics get() {
    // Each get returns whatever the module returns for that call. Whether the instance is shared
    // depends on how the component scopes it, not on this class.
    final ArticlesAnalytics result = module.provideAnalytics(configProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  /**
   * create is the static entry point used by generated components and does the same as calling the
   * constructor.
   */
  public static Factory<ArticlesAnalytics> create(ApplicationModule module, Provider<Config> configProvider) {
    return new ApplicationModule_ProvideAnalyticsFactory(module, configProvider);
  }
}
