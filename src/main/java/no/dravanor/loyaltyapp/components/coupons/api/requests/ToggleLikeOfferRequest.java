/*
 * Builds an authenticated POST that likes or unlikes an offer, choosing the endpoint from the
 * flag. The response model accepts either a liked or an unliked field and reduces them to one
 * boolean for the caller.
 */
package no.dravanor.loyaltyapp.components.coupons.api.requests;

import com.android.volley.Request;
import com.google.gson.annotations.Expose;

import no.dravanor.loyaltyapp.components.coupons.api.Client;
import no.dravanor.loyaltyapp.components.networking.AbstractRRO;
import no.dravanor.loyaltyapp.components.networking.AbstractRequest;
import no.dravanor.loyaltyapp.components.networking.ErrorListener;

import org.json.JSONObject;

public class ToggleLikeOfferRequest extends AbstractRequest<ToggleLikeOfferRequest.ResponseModel> {

    /**
     * True selects the like endpoint and false the unlike endpoint.
     */
    private static String getPath(boolean like) {
        return like ? "/offers/like" : "/offers/unlike";
    }

    public ToggleLikeOfferRequest(Client client, Integer offerId, boolean like, ResponseListener responseListener, ErrorListener errorListener) {
        super(ResponseModel.class);
        builder.setEndpoint(Request.Method.POST, client.getUrl(getPath(like)));
        builder.authenticateWith(client);
        builder.addToPayload("offerId", offerId);
        builder.setOnErrorListener(errorListener);
        builder.setOnResponseListener(wrapOnResponseListener(responseListener));
    }

    private no.dravanor.loyaltyapp.components.networking.ResponseListener<ToggleLikeOfferRequest.ResponseModel> wrapOnResponseListener(final ResponseListener responseListener) {
        return new no.dravanor.loyaltyapp.components.networking.ResponseListener<ToggleLikeOfferRequest.ResponseModel>() {
            @Override
            public void onResponse(ResponseModel response, JSONObject fullResponse) {
                // Callers see only the derived boolean, never the raw model.
                responseListener.onResponse(response.isLiked());
            }
        };
    }

    public interface ResponseListener {
        void onResponse(boolean isLiked);
    }

    public static class ResponseModel extends AbstractRRO {

        @Expose
        private Boolean liked;

        @Expose
        private Boolean unliked;

        public boolean isLiked() {
            // Prefers liked when it is present, else negates unliked, else returns false. A reply
            // with liked true gives true, one with only unliked true gives false, and one with
            // neither gives false.
            boolean result = false;
            if (liked != null) {
                result = liked;
            } else if (unliked != null) {
                result = !unliked;
            }
            return result;
        }

    }

}
