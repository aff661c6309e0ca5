/*
 * Builds a PUT to one number's member resource, authenticated with the member token, with the
 * caller's JSON under the "properties" payload key. The constructor configures the inherited
 * builder in place. The response is reduced to a no-argument callback, so the caller learns only
 * that a response arrived, while errors go to the supplied error listener.
 */
package no.dravanor.loyaltyapp.components.identity.api.requests;

import com.android.volley.Request;

import no.dravanor.loyaltyapp.components.identity.api.Client;
import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.networking.AbstractRRO;
import no.dravanor.loyaltyapp.components.networking.AbstractRequest;
import no.dravanor.loyaltyapp.components.networking.ErrorListener;

import org.json.JSONObject;

public class CreateUserRequest extends AbstractRequest<CreateUserRequest.ResponseModel> {

    public CreateUserRequest(
            Client client,
            Msisdn msisdn,
            String memberToken,
            JSONObject properties,
            ResponseListener onResponse,
            ErrorListener onError) {
        super(ResponseModel.class);

        // The URL is built in two steps: the club and number fill the path template, then getUrl
        // prefixes the base URL.
        builder.setEndpoint(
                Request.Method.PUT,
                client.getUrl(client.interpolatePath(
                        "/v1/loyalty_clubs/%s/members/%s",
                        msisdn)));
        builder.authenticateWith(client.getMemberAuthenticator(memberToken));
        builder.addToPayload("properties", properties);
        builder.setOnResponseListener(wrapOnResponseListener(onResponse));
        builder.setOnErrorListener(onError);
    }

    /**
     * Adapts the networking layer's two-argument listener to this class's callback and drops both
     * the parsed ResponseModel and the raw JSON. The empty ResponseModel exists only so the base
     * class has a type to parse into.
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
