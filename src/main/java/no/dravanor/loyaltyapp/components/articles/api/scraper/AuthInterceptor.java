/*
 * OkHttp interceptor for the scraper feed that adds the configured API key as X-Api-Key to each
 * outgoing request. getHeaders returns that one header as a map that cannot be changed.
 */
package no.dravanor.loyaltyapp.components.articles.api.scraper;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the API key as X-Api-Key; the scraper feed has no member session.
 */
public class AuthInterceptor implements no.dravanor.loyaltyapp.components.articles.api.AuthInterceptor {

    private final String apiKey;

    public AuthInterceptor(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // addHeader appends rather than replaces, so a request that already carries X-Api-Key
        // leaves with two values for it.
        Request request = chain.request().newBuilder()
                .addHeader("X-Api-Key", apiKey)
                .build();
        return chain.proceed(request);
    }

    @Override
    public Map<String, String> getHeaders() {
        return Collections.singletonMap("X-Api-Key", apiKey);
    }
}
