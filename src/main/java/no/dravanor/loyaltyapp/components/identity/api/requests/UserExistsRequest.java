/*
 * Looks up whether a member exists for a number with a HEAD on the member resource, authenticated
 * by the customer token. The callback carries no data, so the answer comes only from which of the
 * two listeners the networking layer calls.
 */
package no.dravanor.loyaltyapp.components.identity.api.requests;

import com.android.volley.Request;

import no.dravanor.loyaltyapp.components.identity.api.Client;
import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.networking.AbstractRRO;
import no.dravanor.loyaltyapp.components.networking.AbstractRequest;
import no.dravanor.loyaltyapp.components.networking.ErrorListener;

import org.json.JSONObject;

public class UserExistsRequest extends AbstractRequest<UserExistsRequest.ResponseModel> {

    public UserExistsRequest(
            Client client,
            Msisdn msisdn,
            ResponseListener onResponse,
            ErrorListener onError) {
        super(ResponseModel.class);

        // HEAD asks for headers only, which is why the empty ResponseModel holds no fields.
        builder.setEndpoint(
                Request.Method.HEAD,
                client.getUrl(client.interpolatePath(
                        "/v1/loyalty_clubs/%s/members/%s",
                        msisdn)));
        builder.authenticateWith(client.getCustomerAuthenticator());
        builder.setOnErrorListener(onError);
        builder.setOnResponseListener(wrapOnResponseListener(onResponse));
    }

    /**
     * Turns any delivered response into a bare call of the caller's listener.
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
