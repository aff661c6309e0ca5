/*
 * Supplies the points Config. get() resolves the navigation delegate factory, the session provider
 * and the OkHttpClient, in that order. It passes them to PointsModule.provideConfig, which also
 * reads two settings. A null result becomes a NullPointerException, and no Config is kept between
 * calls.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegateFactory;
import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;
import no.dravanor.loyaltyapp.components.points.Config;

import okhttp3.OkHttpClient;

/**
 * This Config is the points one, not the identity or shops location Config that share its simple
 * name.
 */
public final class PointsModule_ProvideConfigFactory implements Factory<Config> {
  private final PointsModule module;
  private final Provider<MainNavigationActivityDelegateFactory> mainNavigationActivityDelegateFactoryProvider;
  private final Provider<SessionProvider> sessionProviderProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * The asserts apply only when assertions are enabled, and the providers are stored but not
   * called.
   */
  public PointsModule_ProvideConfigFactory(PointsModule module, Provider<MainNavigationActivityDelegateFactory> mainNavigationActivityDelegateFactoryProvider, Provider<SessionProvider> sessionProviderProvider, Provider<OkHttpClient> okHttpClientProvider) {
    assert module != null;
    this.module = module;
    assert mainNavigationActivityDelegateFactoryProvider != null;
    this.mainNavigationActivityDelegateFactoryProvider = mainNavigationActivityDelegateFactoryProvider;
    assert sessionProviderProvider != null;
    this.sessionProviderProvider = sessionProviderProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Config get() {
    // Each get() builds a fresh Config, so the two settings are looked up again each time.
    Config provided = module.provideConfig(mainNavigationActivityDelegateFactoryProvider.get(), sessionProviderProvider.get(), okHttpClientProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Config> create(PointsModule module, Provider<MainNavigationActivityDelegateFactory> mainNavigationActivityDelegateFactoryProvider, Provider<SessionProvider> sessionProviderProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new PointsModule_ProvideConfigFactory(module, mainNavigationActivityDelegateFactoryProvider, sessionProviderProvider, okHttpClientProvider);
  }
}
