/*
 * Supplies ApiModule with the scraper backend: getApi has Retrofit generate a ScraperApi client
 * and wraps it in ScraperApiAdapter, so callers see the common Api type.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.providers;

import no.dravanor.loyaltyapp.components.articles.Config;
import no.dravanor.loyaltyapp.components.articles.api.Api;
import no.dravanor.loyaltyapp.components.articles.api.AuthInterceptor;
import no.dravanor.loyaltyapp.components.articles.api.scraper.ScraperApi;
import no.dravanor.loyaltyapp.components.articles.api.scraper.ScraperApiAdapter;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.ApiModule;

import retrofit2.Retrofit;

public class ScraperProvider implements ApiModule.Provider {

    @Override
    public Api getApi(Retrofit retrofit) {
        return new ScraperApiAdapter(retrofit.create(ScraperApi.class));
    }

    @Override
    public AuthInterceptor getAuthInterceptor(Config config) {
        // The scraper package's AuthInterceptor is built from the API key alone; unlike the
        // loyalty provider, no session provider is passed.
        return new no.dravanor.loyaltyapp.components.articles.api.scraper.AuthInterceptor(
                config.getApiKey());
    }
}
