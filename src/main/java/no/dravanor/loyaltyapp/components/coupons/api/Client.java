/*
 * Supplies the coupon API's base URL and credentials. Requests build their endpoint with getUrl
 * and call authenticate to attach the API key and, when a user session exists, the phone number
 * parts and password.
 */
package no.dravanor.loyaltyapp.components.coupons.api;

import java.util.regex.Pattern;

import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;
import no.dravanor.loyaltyapp.components.identity.core.UserSession;
import no.dravanor.loyaltyapp.components.networking.RequestBuilder;

public class Client implements RequestBuilder.Authenticator {

    private final String baseUrl;
    private final String apiKey;
    private final SessionProvider sessionProvider;

    public Client(String baseUrl, String apiKey, SessionProvider sessionProvider) {
        this.baseUrl = baseUrl;
        this.apiKey = apiKey;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public void authenticate(RequestBuilder builder) {
        builder.authenticateWith("apiKey", apiKey);
        // The session is read on every call, so a login or logout after construction shows up in
        // later requests; with no session only the API key is sent.
        UserSession session = sessionProvider.getSession();
        if (session != null) {
            builder.authenticateWith("countryCode", session.getMsisdn().formatCountryCode());
            builder.authenticateWith("mobileNumber", session.getMsisdn().formatNationalNumber());
            builder.authenticateWith("password", session.getPassword());
        }
    }

    public String getUrl(String subPath) {
        return squeezePathLeadingSlashes(baseUrl.concat(subPath));
    }

    private String squeezePathLeadingSlashes(String url) {
        // Collapses the first double slash not preceded by a colon, so a base ending in "/api/"
        // joined with "/offers/like" becomes "/api/offers/like" while the scheme's "//" is kept.
        return Pattern.compile("([^:])//").matcher(url).replaceFirst("$1/");
    }
}
