/*
 * OkHttp interceptor that copies each outgoing request with an X-Api-Key header holding the
 * configured key, then sends the copy on down the chain.
 */
package no.dravanor.loyaltyapp.components.shops.location.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the API key header to every request through this client.
 */
public class AuthInterceptor implements Interceptor {

    private final String apiKey;

    public AuthInterceptor(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // addHeader appends rather than replaces, so a request that already has X-Api-Key carries
        // both values.
        Request request = chain.request().newBuilder()
                .addHeader("X-Api-Key", apiKey)
                .build();
        return chain.proceed(request);
    }
}
