/*
 * Builds the identity Config from IdentityModule, feeding it five dependencies taken from their
 * providers. The providers are stored at construction and none is resolved until get(). Each get()
 * resolves all five again and calls provideConfig, so this class keeps no Config between calls. A
 * null from the module ends in a NullPointerException rather than a null Config.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.analytics.mixpanel.tracker.Tracker;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegateFactory;
import no.dravanor.loyaltyapp.components.identity.Config;
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationOperation;
import no.dravanor.loyaltyapp.components.identity.PostLogoutOperation;

import okhttp3.OkHttpClient;

public final class IdentityModule_ProvideConfigFactory implements Factory<Config> {
  private final IdentityModule module;
  private final Provider<Tracker> trackerProvider;
  private final Provider<PostAuthenticationOperation> postAuthenticationOperationProvider;
  private final Provider<PostLogoutOperation> postLogoutOperationProvider;
  private final Provider<MainNavigationActivityDelegateFactory> mainNavigationActivityDelegateFactoryProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public IdentityModule_ProvideConfigFactory(IdentityModule module, Provider<Tracker> trackerProvider, Provider<PostAuthenticationOperation> postAuthenticationOperationProvider, Provider<PostLogoutOperation> postLogoutOperationProvider, Provider<MainNavigationActivityDelegateFactory> mainNavigationActivityDelegateFactoryProvider, Provider<OkHttpClient> okHttpClientProvider) {
    // These asserts are only enforced when assertions are turned on at runtime. Without that, a
    // null provider is stored and the failure shows up at the first get().
    assert module != null;
    this.module = module;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert postAuthenticationOperationProvider != null;
    this.postAuthenticationOperationProvider = postAuthenticationOperationProvider;
    assert postLogoutOperationProvider != null;
    this.postLogoutOperationProvider = postLogoutOperationProvider;
    assert mainNavigationActivityDelegateFactoryProvider != null;
    this.mainNavigationActivityDelegateFactoryProvider = mainNavigationActivityDelegateFactoryProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Config get() {
    // Java evaluates these arguments left to right, so the tracker is resolved first and the
    // OkHttpClient last. The order matches provideConfig's parameters, and because every type
    // differs, a swapped pair would not compile.
    Config provided = module.provideConfig(trackerProvider.get(), postAuthenticationOperationProvider.get(), postLogoutOperationProvider.get(), mainNavigationActivityDelegateFactoryProvider.get(), okHttpClientProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same as calling the constructor, and the arguments must follow the constructor's order.
   */
  public static Factory<Config> create(IdentityModule module, Provider<Tracker> trackerProvider, Provider<PostAuthenticationOperation> postAuthenticationOperationProvider, Provider<PostLogoutOperation> postLogoutOperationProvider, Provider<MainNavigationActivityDelegateFactory> mainNavigationActivityDelegateFactoryProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new IdentityModule_ProvideConfigFactory(module, trackerProvider, postAuthenticationOperationProvider, postLogoutOperationProvider, mainNavigationActivityDelegateFactoryProvider, okHttpClientProvider);
  }
}
