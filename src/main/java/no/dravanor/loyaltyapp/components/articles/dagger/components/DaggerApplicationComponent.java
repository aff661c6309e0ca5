/*
 * Builds the application-wide object graph behind ApplicationComponent from javax.inject
 * providers. The Builder collects the modules, and build() either fills in defaults or fails.
 * initialize() then wires one ScopedProvider per type, passing earlier providers into later
 * factories. No objects are created at that point. The first call to a getter such as
 * getArticlesManager() builds its whole dependency chain, and later calls on the same component
 * return the cached instances. The seven getters are the only way out of the graph. Context,
 * NetworkController, AuthInterceptor, OkHttpClient, Gson, Retrofit and Api stay internal and are
 * reached only as dependencies.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.components;

import android.content.Context;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.analytics.core.ArticlesAnalytics;
import no.dravanor.loyaltyapp.components.articles.ArticleDetailsLoader;
import no.dravanor.loyaltyapp.components.articles.Config;
import no.dravanor.loyaltyapp.components.articles.api.Api;
import no.dravanor.loyaltyapp.components.articles.api.ArticlesManager;
import no.dravanor.loyaltyapp.components.articles.api.AuthInterceptor;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.ApiModule;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.ApiModule_ProvideApiFactory;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.ApiModule_ProvideAuthInterceptorFactory;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.ApplicationModule;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.ApplicationModule_ProvideAnalyticsFactory;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.ApplicationModule_ProvideApplicationContextFactory;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.ApplicationModule_ProvideArticleDetailsLoaderFactory;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.ApplicationModule_ProvideConfigFactory;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.ApplicationModule_ProvideErrorMessageFactoryFactory;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.ApplicationModule_ProvidePicassoFactory;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.ApplicationModule_ProvideSessionProviderFactory;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.DataModule;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.DataModule_ProvideArticlesManagerFactory;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.NetworkModule;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.NetworkModule_ProvideGsonFactory;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.NetworkModule_ProvideNetworkControllerFactory;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.NetworkModule_ProvideOkHttpClientFactory;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.NetworkModule_ProvideRetrofitFactory;
import no.dravanor.loyaltyapp.components.common.ui.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;
import no.dravanor.loyaltyapp.components.networking2.NetworkController;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> provideApplicationContextProvider;

  private Provider<NetworkController> provideNetworkControllerProvider;

  private Provider<Config> provideConfigProvider;

  private Provider<AuthInterceptor> provideAuthInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Api> provideApiProvider;

  private Provider<ArticlesManager> provideArticlesManagerProvider;

  private Provider<ArticlesAnalytics> provideAnalyticsProvider;

  private Provider<ErrorMessageFactory> provideErrorMessageFactoryProvider;

  private Provider<SessionProvider> provideSessionProvider;

  private Provider<ArticleDetailsLoader> provideArticleDetailsLoaderProvider;

  private Provider<Picasso> providePicassoProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked or defaulted
   * every module that initialize() reads.
   */
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns each provider field in dependency order. A factory receives the current value of the
   * fields passed to it, so a provider must be assigned before any later line that passes it. For
   * example, moving the Config assignment below the AuthInterceptor one would hand that factory
   * null. ScopedProvider.create does not call the factory, so this method builds no objects.
   */
  private void initialize(final Builder builder) {
    // Context comes first because the NetworkController and ErrorMessageFactory factories both
    // take it.
    this.provideApplicationContextProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
    this.provideNetworkControllerProvider =
        ScopedProvider.create(
            NetworkModule_ProvideNetworkControllerFactory.create(builder.networkModule,
                this.provideApplicationContextProvider));
    // Config feeds seven of the later providers: the auth interceptor, the HTTP client, Retrofit,
    // analytics, the session provider, the details loader and Picasso.
    this.provideConfigProvider =
        ScopedProvider.create(ApplicationModule_ProvideConfigFactory.create(builder.applicationModule));
    this.provideAuthInterceptorProvider =
        ScopedProvider.create(
            ApiModule_ProvideAuthInterceptorFactory.create(builder.apiModule,
                this.provideConfigProvider));
    // The OkHttpClient factory gets the same AuthInterceptor provider that the article details
    // loader gets below. Both therefore draw on the one cached interceptor whenever they ask for
    // it.
    this.provideOkHttpClientProvider =
        ScopedProvider.create(
            NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule,
                this.provideConfigProvider,
                this.provideAuthInterceptorProvider));
    this.provideGsonProvider =
        ScopedProvider.create(NetworkModule_ProvideGsonFactory.create(builder.networkModule));
    // Retrofit takes Config, the OkHttpClient (itself built from Config and the interceptor) and
    // Gson. Api is made from Retrofit, and ArticlesManager from Api and the NetworkController. The
    // first getArticlesManager() call therefore creates every one of these in turn.
    this.provideRetrofitProvider =
        ScopedProvider.create(
            NetworkModule_ProvideRetrofitFactory.create(builder.networkModule,
                this.provideConfigProvider,
                this.provideOkHttpClientProvider,
                this.provideGsonProvider));
    this.provideApiProvider =
        ScopedProvider.create(
            ApiModule_ProvideApiFactory.create(builder.apiModule, this.provideRetrofitProvider));
    this.provideArticlesManagerProvider =
        ScopedProvider.create(
            DataModule_ProvideArticlesManagerFactory.create(builder.dataModule,
                this.provideNetworkControllerProvider,
                this.provideApiProvider));
    this.provideAnalyticsProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideAnalyticsFactory.create(builder.applicationModule,
                this.provideConfigProvider));
    this.provideErrorMessageFactoryProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideErrorMessageFactoryFactory.create(builder.applicationModule,
                this.provideApplicationContextProvider));
    this.provideSessionProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideSessionProviderFactory.create(builder.applicationModule,
                this.provideConfigProvider));
    this.provideArticleDetailsLoaderProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideArticleDetailsLoaderFactory.create(builder.applicationModule,
                this.provideConfigProvider,
                this.provideAuthInterceptorProvider));
    this.providePicassoProvider =
        ScopedProvider.create(
            ApplicationModule_ProvidePicassoFactory.create(builder.applicationModule,
                this.provideConfigProvider));
  }

  /**
   * Each getter calls get() on its scoped provider, so repeated calls return the same instance for
   * the life of this component. Only the first call may build dependencies.
   */
  @Override
  public ArticlesManager getArticlesManager() {
    return provideArticlesManagerProvider.get();
  }

  @Override
  public ArticlesAnalytics getAnalytics() {
    return provideAnalyticsProvider.get();
  }

  @Override
  public ErrorMessageFactory getErrorMessageFactory() {
    return provideErrorMessageFactoryProvider.get();
  }

  @Override
  public SessionProvider getSessionProvider() {
    return provideSessionProvider.get();
  }

  @Override
  public ArticleDetailsLoader getArticleDetailsLoader() {
    return provideArticleDetailsLoaderProvider.get();
  }

  @Override
  public Config getConfig() {
    return provideConfigProvider.get();
  }

  @Override
  public Picasso getPicasso() {
    return providePicassoProvider.get();
  }

  /**
   * Collects module instances for build(). Only applicationModule and apiModule have setters, so
   * networkModule and dataModule are always the default no-argument instances created in build().
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private ApiModule apiModule;

    private NetworkModule networkModule;

    private DataModule dataModule;

    private Builder() {
    }

    /**
     * Checks the modules in the order written and stops at the first problem, so with neither
     * required module set the message names applicationModule. Calling build() again on the same
     * Builder makes a new component with its own caches that shares the same module objects.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException("applicationModule must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (apiModule == null) {
        throw new IllegalStateException("apiModule must be set");
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException instead of waiting for build(). Calling this
     * again replaces the earlier module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }

    /**
     * Required: build() throws IllegalStateException if this was never called.
     */
    public Builder apiModule(ApiModule apiModule) {
      if (apiModule == null) {
        throw new NullPointerException("apiModule");
      }
      this.apiModule = apiModule;
      return this;
    }
  }
}
