/*
 * Hands creation of the Api and AuthInterceptor to a Provider supplied by the caller, so the host
 * code picks the implementations while this module only forwards the Retrofit instance or Config
 * it receives.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.modules;

import no.dravanor.loyaltyapp.components.articles.Config;
import no.dravanor.loyaltyapp.components.articles.api.Api;
import no.dravanor.loyaltyapp.components.articles.api.AuthInterceptor;

import retrofit2.Retrofit;

public class ApiModule {

    /**
     * Strategy given at construction; both provide methods call straight through to it.
     */
    public interface Provider {
        Api getApi(Retrofit retrofit);
        AuthInterceptor getAuthInterceptor(Config config);
    }

    private final Provider provider;

    public ApiModule(Provider provider) {
        this.provider = provider;
    }

    public Api provideApi(Retrofit retrofit) {
        return provider.getApi(retrofit);
    }

    public AuthInterceptor provideAuthInterceptor(Config config) {
        return provider.getAuthInterceptor(config);
    }
}
