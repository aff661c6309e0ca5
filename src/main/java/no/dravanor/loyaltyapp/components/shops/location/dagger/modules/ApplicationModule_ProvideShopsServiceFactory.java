/*
 * Adapts ApplicationModule.provideShopsService to Dagger's Provider interface. Each get() reads
 * the Config, OkHttpClient and Gson providers in that order, so the client and converter in use
 * are whatever those providers return on that call. It then passes them to the module and refuses
 * a null result.
 */
package no.dravanor.loyaltyapp.components.shops.location.dagger.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.shops.location.Config;
import no.dravanor.loyaltyapp.components.shops.location.api.ShopsService;

import okhttp3.OkHttpClient;

/**
 * Every get() builds a new Retrofit instance and service proxy. It uses the Config, OkHttpClient
 * and Gson that its providers give.
 */
public final class ApplicationModule_ProvideShopsServiceFactory implements Factory<ShopsService> {

    private final ApplicationModule module;
    private final Provider<Config> configProvider;
    /**
     * Supplies the OkHttpClient that the built Retrofit sends its requests through.
     */
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<Gson> gsonProvider;

    public ApplicationModule_ProvideShopsServiceFactory(ApplicationModule module,
                                                        Provider<Config> configProvider,
                                                        Provider<OkHttpClient> clientProvider,
                                                        Provider<Gson> gsonProvider) {
        // Active only when Java assertions are enabled.
        assert module != null;
        this.module = module;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public ShopsService get() {
        // Retrofit.Builder.build() inside the module throws IllegalArgumentException if Config's
        // base URL does not end in a slash, so a bad URL fails here.
        ShopsService provided = module.provideShopsService(configProvider.get(), clientProvider.get(), gsonProvider.get());
        if (provided == null) {
            // Reports a null service as a NullPointerException at the point of injection.
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ShopsService> create(ApplicationModule module,
                                               Provider<Config> configProvider,
                                               Provider<OkHttpClient> clientProvider,
                                               Provider<Gson> gsonProvider) {
        return new ApplicationModule_ProvideShopsServiceFactory(module, configProvider, clientProvider, gsonProvider);
    }

}
