/*
 * Provider that produces the coupons Config by drawing five dependencies from their providers and
 * passing them to CouponsModule.provideConfig on each get call. The module and providers are fixed
 * at construction, no Config is cached, so each get builds a new one, and a null result becomes a
 * NullPointerException.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.analytics.mixpanel.tracker.Tracker;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegateFactory;
import no.dravanor.loyaltyapp.components.coupons.Config;
import no.dravanor.loyaltyapp.components.identity.core.AuthenticationNavigatorFactory;
import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;

import okhttp3.OkHttpClient;

public final class CouponsModule_ProvideConfigFactory implements Factory<Config> {
  private final CouponsModule module;
  private final Provider<Tracker> trackerProvider;
  private final Provider<SessionProvider> sessionProviderProvider;
  private final Provider<MainNavigationActivityDelegateFactory> mainNavigationActivityDelegateFactoryProvider;
  private final Provider<AuthenticationNavigatorFactory> authenticationNavigatorFactoryProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * The asserts catch a null argument only when assertions are enabled; otherwise it is stored,
   * and the first get throws NullPointerException when calling it.
   */
  public CouponsModule_ProvideConfigFactory(CouponsModule module, Provider<Tracker> trackerProvider, Provider<SessionProvider> sessionProviderProvider, Provider<MainNavigationActivityDelegateFactory> mainNavigationActivityDelegateFactoryProvider, Provider<AuthenticationNavigatorFactory> authenticationNavigatorFactoryProvider, Provider<OkHttpClient> okHttpClientProvider) {
    assert module != null;
    this.module = module;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert sessionProviderProvider != null;
    this.sessionProviderProvider = sessionProviderProvider;
    assert mainNavigationActivityDelegateFactoryProvider != null;
    this.mainNavigationActivityDelegateFactoryProvider = mainNavigationActivityDelegateFactoryProvider;
    assert authenticationNavigatorFactoryProvider != null;
    this.authenticationNavigatorFactoryProvider = authenticationNavigatorFactoryProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Config get() {
    // Arguments are evaluated left to right, tracker first and OkHttpClient last; an exception
    // from any provider stops the remaining ones and skips provideConfig.
    Config provided = module.provideConfig(trackerProvider.get(), sessionProviderProvider.get(), mainNavigationActivityDelegateFactoryProvider.get(), authenticationNavigatorFactoryProvider.get(), okHttpClientProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point equivalent to the constructor, exposing the result only as Factory<Config>.
   */
  public static Factory<Config> create(CouponsModule module, Provider<Tracker> trackerProvider, Provider<SessionProvider> sessionProviderProvider, Provider<MainNavigationActivityDelegateFactory> mainNavigationActivityDelegateFactoryProvider, Provider<AuthenticationNavigatorFactory> authenticationNavigatorFactoryProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new CouponsModule_ProvideConfigFactory(module, trackerProvider, sessionProviderProvider, mainNavigationActivityDelegateFactoryProvider, authenticationNavigatorFactoryProvider, okHttpClientProvider);
  }
}
