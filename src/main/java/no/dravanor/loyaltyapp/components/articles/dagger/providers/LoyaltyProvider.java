/*
 * Supplies ApiModule with the loyalty backend: getApi has Retrofit generate a LoyaltyApi client
 * and wraps it in LoyaltyApiAdapter, so callers see the common Api type.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.providers;

import no.dravanor.loyaltyapp.components.articles.Config;
import no.dravanor.loyaltyapp.components.articles.api.Api;
import no.dravanor.loyaltyapp.components.articles.api.AuthInterceptor;
import no.dravanor.loyaltyapp.components.articles.api.loyalty.LoyaltyApi;
import no.dravanor.loyaltyapp.components.articles.api.loyalty.LoyaltyApiAdapter;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.ApiModule;

import retrofit2.Retrofit;

public class LoyaltyProvider implements ApiModule.Provider {

    @Override
    public Api getApi(Retrofit retrofit) {
        return new LoyaltyApiAdapter(retrofit.create(LoyaltyApi.class));
    }

    @Override
    public AuthInterceptor getAuthInterceptor(Config config) {
        // The fully qualified name picks the loyalty package's AuthInterceptor, which takes both
        // the API key and the session provider from Config.
        return new no.dravanor.loyaltyapp.components.articles.api.loyalty.AuthInterceptor(
                config.getApiKey(), config.getSessionProvider());
    }
}
