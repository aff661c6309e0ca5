/*
 * Sends a PATCH to one number's member resource, authenticated with the member token, with the
 * caller's JSON under the "properties" key. It shares its path, payload key and callback shape
 * with the create request and differs only in the HTTP method. Callers learn only that a response
 * arrived; the reply body is not passed on.
 */
package no.dravanor.loyaltyapp.components.identity.api.requests;

import com.android.volley.Request;

import no.dravanor.loyaltyapp.components.identity.api.Client;
import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.networking.AbstractRRO;
import no.dravanor.loyaltyapp.components.networking.AbstractRequest;
import no.dravanor.loyaltyapp.components.networking.ErrorListener;

import org.json.JSONObject;

public class UpdateUserRequest extends AbstractRequest<UpdateUserRequest.ResponseModel> {

    public UpdateUserRequest(
            Client client,
            Msisdn msisdn,
            String memberToken,
            JSONObject properties,
            ResponseListener onResponse,
            ErrorListener onError) {
        super(ResponseModel.class);

        builder.setEndpoint(
                Request.Method.PATCH,
                client.getUrl(client.interpolatePath(
                        "/v1/loyalty_clubs/%s/members/%s",
                        msisdn)));
        builder.authenticateWith(client.getMemberAuthenticator(memberToken));
        // The caller's object is nested under "properties", the same name as the field that
        // UserRRO reads the profile from.
        builder.addToPayload("properties", properties);
        builder.setOnErrorListener(onError);
        builder.setOnResponseListener(wrapOnResponseListener(onResponse));
    }

    /**
     * Ignores both arguments and forwards a bare signal to the caller's listener.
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
