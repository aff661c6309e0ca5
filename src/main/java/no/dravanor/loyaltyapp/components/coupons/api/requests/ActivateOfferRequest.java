/*
 * Builds an authenticated POST that marks an offer as used, sending its id. The generic response
 * listener is wrapped so the caller receives only the parsed end of the activation window as a
 * Date, not the raw model.
 */
package no.dravanor.loyaltyapp.components.coupons.api.requests;

import com.android.volley.Request;
import com.google.gson.annotations.Expose;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import no.dravanor.loyaltyapp.components.coupons.api.Client;
import no.dravanor.loyaltyapp.components.networking.AbstractRRO;
import no.dravanor.loyaltyapp.components.networking.AbstractRequest;
import no.dravanor.loyaltyapp.components.networking.ErrorListener;

import org.json.JSONObject;

public class ActivateOfferRequest extends AbstractRequest<ActivateOfferRequest.ResponseModel> {

    public ActivateOfferRequest(Client client, Integer offerId, ResponseListener responseListener, ErrorListener errorListener) {
        super(ResponseModel.class);
        builder.setEndpoint(Request.Method.POST, client.getUrl("/offers/useoffer"));
        builder.authenticateWith(client);
        builder.addToPayload("offerId", offerId);
        builder.setOnErrorListener(errorListener);
        builder.setOnResponseListener(wrapOnResponseListener(responseListener));
    }

    private no.dravanor.loyaltyapp.components.networking.ResponseListener<ActivateOfferRequest.ResponseModel> wrapOnResponseListener(final ResponseListener responseListener) {
        return new no.dravanor.loyaltyapp.components.networking.ResponseListener<ActivateOfferRequest.ResponseModel>() {
            @Override
            public void onResponse(ResponseModel response, JSONObject fullResponse) {
                // Unwraps the model so the caller gets just the Date, which is null when the
                // server's text could not be parsed.
                responseListener.onResponse(response.getActivatedUntil());
            }
        };
    }

    public interface ResponseListener {
        void onResponse(Date activatedUntil);
    }

    public static class ResponseModel extends AbstractRRO {

        @Expose
        private String activatedUntil;

        public Date getActivatedUntil() {
            // Stays null when parsing fails, so callers must handle a missing end time.
            Date date = null;
            try {
                // The text is read as wall-clock time in the Europe/Oslo zone, whatever the
                // device's zone is. A fresh formatter per call means no SimpleDateFormat instance
                // is shared between threads.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                format.setTimeZone(TimeZone.getTimeZone("Europe/Oslo"));
                date = format.parse(activatedUntil);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return date;
        }

    }

}
