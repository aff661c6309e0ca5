/*
 * Asks the server, by a POST to the member's send_token path, to send a token for the given
 * number. It is authenticated with the public customer token and needs no member token. The reply
 * is reduced to a no-argument callback, and errors go to the supplied listener.
 */
package no.dravanor.loyaltyapp.components.identity.api.requests;

import com.android.volley.Request;

import no.dravanor.loyaltyapp.components.identity.api.Client;
import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.networking.AbstractRRO;
import no.dravanor.loyaltyapp.components.networking.AbstractRequest;
import no.dravanor.loyaltyapp.components.networking.ErrorListener;

import org.json.JSONObject;

public class SendPasswordRequest extends AbstractRequest<SendPasswordRequest.ResponseModel> {

    public SendPasswordRequest(
            Client client,
            Msisdn msisdn,
            ResponseListener onResponse,
            ErrorListener onError) {
        super(ResponseModel.class);

        builder.setEndpoint(
                Request.Method.POST,
                client.getUrl(client.interpolatePath(
                        "/v1/loyalty_clubs/%s/members/%s/send_token",
                        msisdn)));
        // Only the customer token is sent; this constructor takes no member token at all.
        builder.authenticateWith(client.getCustomerAuthenticator());
        builder.setOnErrorListener(onError);
        builder.setOnResponseListener(wrapOnResponseListener(onResponse));
    }

    /**
     * Drops the parsed model and the raw JSON. The caller is told only that a response arrived,
     * with no content from the reply.
     */
    private no.dravanor.loyaltyapp.components.networking.ResponseListener<ResponseModel> wrapOnResponseListener(final ResponseListener onResponse) {
        return new no.dravanor.loyaltyapp.components.networking.ResponseListener<ResponseModel>() {

            @Override
            public void onResponse(ResponseModel model, JSONObject response) {
                onResponse.onResponse();
            }

        };
    }

    public static class ResponseModel extends AbstractRRO {
    }

    public interface ResponseListener {
        void onResponse();
    }

}
