/*
 * Implements ApplicationComponent by wiring chains of providers over one ApplicationModule. The
 * Builder requires the module, the constructor builds every provider in initialize, and each
 * getter just calls get on its provider. Bindings wrapped in ScopedProvider compute once and
 * return the same instance afterwards. The authenticated OkHttpClient and both error message
 * factories are unscoped and are rebuilt on every get.
 */
package no.dravanor.loyaltyapp.components.points.dagger;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegateFactory;
import no.dravanor.loyaltyapp.components.networking2.NetworkController;
import no.dravanor.loyaltyapp.components.networking2.error.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.points.Config;
import no.dravanor.loyaltyapp.components.points.api.PointsService;

import okhttp3.OkHttpClient;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> provideContextProvider;

  private Provider<ErrorMessageFactory> provideErrorMessageFactoryProvider;

  private Provider<ErrorMessageFactory> providePointsErrorMessageFactoryProvider;

  private Provider<NetworkController> provideNetworkControllerProvider;

  private Provider<MainNavigationActivityDelegateFactory>
      provideMainNavigationActivityDelegateFactoryProvider;

  private Provider<Config> provideConfigProvider;

  /**
   * Holds the Config's own client, cached; it only feeds provideHttpClientProvider and is not
   * exposed by any getter.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<OkHttpClient> provideHttpClientProvider;

  private Provider<Gson> gsonProvider;

  private Provider<PointsService> providePointsServiceProvider;

  private DaggerApplicationComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters because each factory captures the provider references it is given when it is
   * created. Moving an assignment above the provider it depends on would pass null, which fails an
   * assert or surfaces later as a NullPointerException.
   */
  private void initialize(final Builder builder) {  
    this.provideConfigProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideConfigFactory.create(builder.applicationModule));

    this.provideOkHttpClientProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideOkHttpClientFactory.create(builder.applicationModule));

    // Unscoped, so every get adds the interceptor to a fresh copy of the cached base client.
    this.provideHttpClientProvider =
        ApplicationModule_ProvideHttpClientFactory.create(
            builder.applicationModule, provideOkHttpClientProvider, provideConfigProvider);

    this.gsonProvider =
        ScopedProvider.create(ApplicationModule_GsonFactory.create(builder.applicationModule));

    // Takes provideHttpClientProvider, so the service's requests go through the AuthInterceptor;
    // the ScopedProvider makes pointsService() return the same instance on every call.
    this.providePointsServiceProvider =
        ScopedProvider.create(
            ApplicationModule_ProvidePointsServiceFactory.create(
                builder.applicationModule, provideConfigProvider, provideHttpClientProvider, gsonProvider));

    this.provideMainNavigationActivityDelegateFactoryProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideMainNavigationActivityDelegateFactoryFactory.create(
                builder.applicationModule));

    this.provideContextProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideContextFactory.create(builder.applicationModule));

    // Unscoped and not exposed directly; it only serves as the inner factory for the points error
    // message provider below.
    this.provideErrorMessageFactoryProvider =
        ApplicationModule_ProvideErrorMessageFactoryFactory.create(
            builder.applicationModule, provideContextProvider);

    // errorMessageFactory() returns this binding, so callers get the HumanErrorMessageFactory
    // wrapper, built new on each call.
    this.providePointsErrorMessageFactoryProvider =
        ApplicationModule_ProvidePointsErrorMessageFactoryFactory.create(
            builder.applicationModule,
            provideContextProvider,
            provideErrorMessageFactoryProvider);

    // Scoped, so every caller of networkController() shares a single NetworkController built with
    // the application context.
    this.provideNetworkControllerProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideNetworkControllerFactory.create(builder.applicationModule));
  }

  @Override
  public PointsService pointsService() {  
    return providePointsServiceProvider.get();
  }

  @Override
  public MainNavigationActivityDelegateFactory mainNavigationActivityDelegateFactory() {  
    return provideMainNavigationActivityDelegateFactoryProvider.get();
  }

  @Override
  public ErrorMessageFactory errorMessageFactory() {  
    return providePointsErrorMessageFactoryProvider.get();
  }

  @Override
  public NetworkController networkController() {  
    return provideNetworkControllerProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;
    
    private Builder() {  
    }
    
    /**
     * Throws IllegalStateException if applicationModule was never set, instead of building
     * providers around a null module.
     */
    public ApplicationComponent build() {  
      if (applicationModule == null) {
        throw new IllegalStateException("applicationModule must be set");
      }
      return new DaggerApplicationComponent(this);
    }
    
    /**
     * A null module is rejected here with a NullPointerException, so build() never sees one passed
     * explicitly.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {  
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }
  }
}
