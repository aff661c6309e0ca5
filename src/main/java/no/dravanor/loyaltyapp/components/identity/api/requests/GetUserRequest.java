/*
 * Builds a GET for one member's record, authenticated with the member token. Unlike the other
 * member requests, it hands the caller's listener to the builder unchanged, so the caller receives
 * both the parsed UserRRO and the raw JSON.
 */
package no.dravanor.loyaltyapp.components.identity.api.requests;

import com.android.volley.Request;

import no.dravanor.loyaltyapp.components.identity.api.Client;
import no.dravanor.loyaltyapp.components.identity.api.rro.UserRRO;
import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.networking.AbstractRequest;
import no.dravanor.loyaltyapp.components.networking.ErrorListener;
import no.dravanor.loyaltyapp.components.networking.ResponseListener;

public class GetUserRequest extends AbstractRequest<UserRRO> {

    public GetUserRequest(
            Client client,
            Msisdn msisdn,
            String memberToken,
            ResponseListener<UserRRO> onResponse,
            ErrorListener onError) {
        super(UserRRO.class);

        // The create, update and exists requests use this same path, so only the HTTP method tells
        // the operations apart.
        builder.setEndpoint(Request.Method.GET, client.getUrl(client.interpolatePath("/v1/loyalty_clubs/%s/members/%s", msisdn)));
        builder.authenticateWith(client.getMemberAuthenticator(memberToken));
        builder.setOnResponseListener(onResponse);
        builder.setOnErrorListener(onError);
    }

}
