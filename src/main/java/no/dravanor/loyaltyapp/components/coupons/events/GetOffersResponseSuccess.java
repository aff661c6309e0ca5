/*
 * Event for a successful offers request, carrying the received offer collection list.
 */
package no.dravanor.loyaltyapp.components.coupons.events;

import no.dravanor.loyaltyapp.components.coupons.api.rro.OfferCollectionListRRO;

public class GetOffersResponseSuccess {
    public final OfferCollectionListRRO list;

    public GetOffersResponseSuccess(OfferCollectionListRRO list) {
        this.list = list;
    }
}
