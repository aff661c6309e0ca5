/*
 * Supplies the shops location Config by resolving the Tracker, the navigation delegate factory and
 * the OkHttpClient from their providers. It passes them to
 * ShopsLocationModule.provideShopsLocationConfig. The providers are stored at construction and
 * only called in get(), once each per call, and the module's result is returned only when
 * non-null.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.analytics.mixpanel.tracker.Tracker;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegateFactory;
import no.dravanor.loyaltyapp.components.shops.location.Config;

import okhttp3.OkHttpClient;

public final class ShopsLocationModule_ProvideShopsLocationConfigFactory implements Factory<Config> {
  private final ShopsLocationModule module;
  /**
   * The Tracker is wrapped in a new analytics object for each Config, so each get() also makes a
   * new analytics wrapper.
   */
  private final Provider<Tracker> trackerProvider;
  private final Provider<MainNavigationActivityDelegateFactory> mainNavigationActivityDelegateFactoryProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ShopsLocationModule_ProvideShopsLocationConfigFactory(ShopsLocationModule module, Provider<Tracker> trackerProvider, Provider<MainNavigationActivityDelegateFactory> mainNavigationActivityDelegateFactoryProvider, Provider<OkHttpClient> okHttpClientProvider) {
    assert module != null;
    this.module = module;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert mainNavigationActivityDelegateFactoryProvider != null;
    this.mainNavigationActivityDelegateFactoryProvider = mainNavigationActivityDelegateFactoryProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Config get() {
    // Argument order follows the module method: tracker, delegate factory, then client. The three
    // types differ, so a mix-up would fail to compile.
    Config provided = module.provideShopsLocationConfig(trackerProvider.get(), mainNavigationActivityDelegateFactoryProvider.get(), okHttpClientProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static form of the constructor.
   */
  public static Factory<Config> create(ShopsLocationModule module, Provider<Tracker> trackerProvider, Provider<MainNavigationActivityDelegateFactory> mainNavigationActivityDelegateFactoryProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ShopsLocationModule_ProvideShopsLocationConfigFactory(module, trackerProvider, mainNavigationActivityDelegateFactoryProvider, okHttpClientProvider);
  }
}
