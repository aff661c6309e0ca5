/*
 * Holds the base URL, loyalty club and customer token shared by the member request classes, and
 * builds their URLs and header authenticators from these. A request first fills a path template
 * with interpolatePath, then turns the result into a full URL with getUrl. It then attaches one of
 * the two authenticators, depending on whether a member token is available.
 */
package no.dravanor.loyaltyapp.components.identity.api;

import java.util.regex.Pattern;

import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.networking.RequestBuilder;

public class Client {

    private final String baseUrl;
    private final String loyaltyClub;
    private final String customerToken;

    public Client(String baseUrl, String loyaltyClub, String customerToken) {
        this.baseUrl = baseUrl;
        this.loyaltyClub = loyaltyClub;
        this.customerToken = customerToken;
    }

    /**
     * The returned authenticator captures the given token, so each instance is tied to one member
     * token. It sends the same product header as the customer authenticator.
     */
    public RequestBuilder.Authenticator getMemberAuthenticator(final String memberToken) {
        return new RequestBuilder.Authenticator() {

            @Override
            public void authenticate(RequestBuilder builder) {
                builder.addHeader("X-Product-Name", "android");
                builder.addHeader("X-Member-Token", memberToken);
            }

        };
    }

    public RequestBuilder.Authenticator getCustomerAuthenticator() {
        return new RequestBuilder.Authenticator() {

            @Override
            public void authenticate(RequestBuilder builder) {
                builder.addHeader("X-Product-Name", "android");
                builder.addHeader("X-Customer-Public-Token", customerToken);
            }

        };
    }

    public String getUrl(String path) {
        return squeezePathLeadingSlashes(baseUrl.concat(path));
    }

    private String squeezePathLeadingSlashes(String url) {
        return Pattern
                .compile("([^:])//")
                .matcher(url)
                .replaceFirst("$1/");
    }

    /**
     * Fills the template's first %s with the loyalty club and its second %s with the formatted
     * number. For example, club "c" and a number formatting as "n" turn
     * "/v1/loyalty_clubs/%s/members/%s" into "/v1/loyalty_clubs/c/members/n".
     */
    public String interpolatePath(String path, Msisdn msisdn) {
        return String.format(path, loyaltyClub, msisdn.format());
    }

}
