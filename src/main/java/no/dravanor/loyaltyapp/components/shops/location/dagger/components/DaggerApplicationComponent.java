/*
 * Wires the shops feature's application-level objects from ApplicationModule factories and serves
 * them through the ApplicationComponent getters. Builder collects the module, build constructs the
 * component, and initialize creates one provider per object. Each provider is wrapped in
 * ScopedProvider, so the first get builds the object and every later get returns that same
 * instance. Providers are chained, so a getter lazily builds whatever its object depends on: the
 * shops manager pulls in the network controller, service and filter, and through them the context,
 * config, HTTP client and Gson.
 */
package no.dravanor.loyaltyapp.components.shops.location.dagger.components;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.analytics.core.ShopsLocationAnalytics;
import no.dravanor.loyaltyapp.components.common.ui.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.networking2.NetworkController;
import no.dravanor.loyaltyapp.components.shops.location.Config;
import no.dravanor.loyaltyapp.components.shops.location.ShopFilter;
import no.dravanor.loyaltyapp.components.shops.location.api.ShopsManager;
import no.dravanor.loyaltyapp.components.shops.location.api.ShopsService;
import no.dravanor.loyaltyapp.components.shops.location.dagger.modules.ApplicationModule;
import no.dravanor.loyaltyapp.components.shops.location.dagger.modules.ApplicationModule_ProvideAnalyticsFactory;
import no.dravanor.loyaltyapp.components.shops.location.dagger.modules.ApplicationModule_ProvideApplicationContextFactory;
import no.dravanor.loyaltyapp.components.shops.location.dagger.modules.ApplicationModule_ProvideConfigFactory;
import no.dravanor.loyaltyapp.components.shops.location.dagger.modules.ApplicationModule_ProvideErrorMessageFactoryFactory;
import no.dravanor.loyaltyapp.components.shops.location.dagger.modules.ApplicationModule_ProvideGsonFactory;
import no.dravanor.loyaltyapp.components.shops.location.dagger.modules.ApplicationModule_ProvideNetworkControllerFactory;
import no.dravanor.loyaltyapp.components.shops.location.dagger.modules.ApplicationModule_ProvideOkHttpClientFactory;
import no.dravanor.loyaltyapp.components.shops.location.dagger.modules.ApplicationModule_ProvideShopFilterFactory;
import no.dravanor.loyaltyapp.components.shops.location.dagger.modules.ApplicationModule_ProvideShopsManagerFactory;
import no.dravanor.loyaltyapp.components.shops.location.dagger.modules.ApplicationModule_ProvideShopsServiceFactory;

import okhttp3.OkHttpClient;

public final class DaggerApplicationComponent implements ApplicationComponent {

    /**
     * Config is shared by the HTTP client, service and analytics factories, so all three see one
     * Config instance.
     */
    private Provider<Config> provideConfigProvider;
    private Provider<OkHttpClient> provideOkHttpClientProvider;
    private Provider<Gson> provideGsonProvider;

    private Provider<ShopsService> provideShopsServiceProvider;
    /**
     * The application context feeds both the network controller and the error message factory.
     */
    private Provider<Context> provideApplicationContextProvider;
    private Provider<NetworkController> provideNetworkControllerProvider;
    private Provider<ShopFilter> provideShopFilterProvider;
    private Provider<ShopsManager> provideShopsManagerProvider;
    private Provider<ShopsLocationAnalytics> provideAnalyticsProvider;
    private Provider<ErrorMessageFactory> provideErrorMessageFactoryProvider;

    private DaggerApplicationComponent(Builder builder) {
        // This is checked only when the JVM runs with assertions enabled; otherwise a null builder
        // fails in initialize instead.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.provideConfigProvider = ScopedProvider.create(ApplicationModule_ProvideConfigFactory.create(builder.applicationModule));

        this.provideOkHttpClientProvider = ScopedProvider.create(ApplicationModule_ProvideOkHttpClientFactory.create(builder.applicationModule, provideConfigProvider));

        this.provideGsonProvider = ScopedProvider.create(ApplicationModule_ProvideGsonFactory.create(builder.applicationModule));

        // The service depends on config, HTTP client and Gson, so it comes after all three.
        this.provideShopsServiceProvider = ScopedProvider.create(ApplicationModule_ProvideShopsServiceFactory.create(builder.applicationModule, provideConfigProvider, provideOkHttpClientProvider, provideGsonProvider));

        this.provideApplicationContextProvider = ScopedProvider.create(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));

        this.provideNetworkControllerProvider = ScopedProvider.create(ApplicationModule_ProvideNetworkControllerFactory.create(builder.applicationModule, provideApplicationContextProvider));

        this.provideShopFilterProvider = ScopedProvider.create(ApplicationModule_ProvideShopFilterFactory.create(builder.applicationModule));

        // Comes after its dependencies: the network controller, service and filter providers must
        // already exist.
        this.provideShopsManagerProvider = ScopedProvider.create(ApplicationModule_ProvideShopsManagerFactory.create(builder.applicationModule, provideNetworkControllerProvider, provideShopsServiceProvider, provideShopFilterProvider));

        this.provideAnalyticsProvider = ScopedProvider.create(ApplicationModule_ProvideAnalyticsFactory.create(builder.applicationModule, provideConfigProvider));

        this.provideErrorMessageFactoryProvider = ScopedProvider.create(ApplicationModule_ProvideErrorMessageFactoryFactory.create(builder.applicationModule, provideApplicationContextProvider));
    }

    @Override
    public ShopsManager getShopsManager() {
        // The first call creates the manager and its whole dependency chain; later calls return
        // the cached instance, so the cache state in ShopsManager is shared by every caller of
        // this component.
        return provideShopsManagerProvider.get();
    }

    @Override
    public ShopsLocationAnalytics getAnalytics() {
        return provideAnalyticsProvider.get();
    }

    @Override
    public ErrorMessageFactory getErrorMessageFactory() {
        return provideErrorMessageFactoryProvider.get();
    }

    @Override
    public Config getConfig() {
        return provideConfigProvider.get();
    }

    public static final class Builder {
        private ApplicationModule applicationModule;

        private Builder() {
        }

        public ApplicationComponent build() {
            // Fails fast rather than passing a null module to every factory in initialize.
            if (applicationModule == null) { throw new IllegalStateException("applicationModule must be set"); }
            return new DaggerApplicationComponent(this);
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            // Null is rejected here, so a bad module is reported at the setter, not at build.
            if (applicationModule == null) { throw new NullPointerException("applicationModule"); }
            this.applicationModule = applicationModule;
            return this;
        }
    }
}
