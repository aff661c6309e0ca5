/*
 * Builds an authenticated POST that fetches the active offer collections and delivers them as an
 * OfferCollectionListRRO to the given listeners.
 */
package no.dravanor.loyaltyapp.components.coupons.api.requests;

import com.android.volley.Request;

import no.dravanor.loyaltyapp.components.coupons.api.Client;
import no.dravanor.loyaltyapp.components.coupons.api.rro.OfferCollectionListRRO;
import no.dravanor.loyaltyapp.components.networking.AbstractRequest;
import no.dravanor.loyaltyapp.components.networking.ErrorListener;
import no.dravanor.loyaltyapp.components.networking.ResponseListener;

public class GetActiveOffersRequest extends AbstractRequest<OfferCollectionListRRO> {

    public GetActiveOffersRequest(Client client, ResponseListener<OfferCollectionListRRO> responseListener, ErrorListener errorListener) {
        super(OfferCollectionListRRO.class);
        builder.setEndpoint(Request.Method.POST, client.getUrl("/offers/getactive"));
        builder.authenticateWith(client);
        builder.setOnResponseListener(responseListener);
        builder.setOnErrorListener(errorListener);

        // Registers the Gson setup for OfferCollectionListRRO each time a request is built, so it
        // has already run before this request can be sent.
        OfferCollectionListRRO.init();
    }

}
