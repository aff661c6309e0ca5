/*
 * Adds authentication headers to each outgoing OkHttp request. The API key is always added. The
 * member's formatted MSISDN and password token are added only when the session provider returns a
 * session at that moment. Because the session is looked up on every request, a login or logout
 * takes effect on the next call without rebuilding the client.
 */
package no.dravanor.loyaltyapp.components.points.api;

import java.io.IOException;

import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;
import no.dravanor.loyaltyapp.components.identity.core.UserSession;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {

    private final SessionProvider sessionProvider;
    private final String apiKey;

    public AuthInterceptor(String apiKey, SessionProvider sessionProvider) {
        this.apiKey = apiKey;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        UserSession session = sessionProvider.getSession();

        Request.Builder requestBuilder = request.newBuilder();
        // addHeader appends, so a request that already carries one of these headers ends up with
        // two values instead of having it replaced.
        requestBuilder.addHeader("X-Api-Key", apiKey);
        if (session != null) {
            requestBuilder.addHeader("X-Msisdn", session.getMsisdn().format())
                    .addHeader("X-Member-Token", session.getPassword());
        }

        request = requestBuilder.build();
        return chain.proceed(request);
    }
}
