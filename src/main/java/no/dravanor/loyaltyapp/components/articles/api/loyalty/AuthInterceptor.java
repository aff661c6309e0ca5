package no.dravanor.loyaltyapp.components.articles.api.loyalty;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;
import no.dravanor.loyaltyapp.components.identity.core.UserSession;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends X-Api-Key, and with a session also X-Msisdn and X-Member-Token. The session is read on
 * each call, so a login or logout takes effect on the next request or page load.
 */
public class AuthInterceptor implements no.dravanor.loyaltyapp.components.articles.api.AuthInterceptor {

    private final String apiKey;
    private final SessionProvider sessionProvider;

    public AuthInterceptor(String apiKey, SessionProvider sessionProvider) {
        this.apiKey = apiKey;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : getHeaders().entrySet()) {
            requestBuilder.addHeader(header.getKey(), header.getValue());
        }
        return chain.proceed(requestBuilder.build());
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Api-Key", apiKey);
        UserSession session = sessionProvider.getSession();
        if (session != null) {
            headers.put("X-Msisdn", session.getMsisdn().format());
            headers.put("X-Member-Token", session.getPassword());
        }
        return headers;
    }
}
