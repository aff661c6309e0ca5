/*
 * Event for a successful unlike of the offer with this id.
 */
package no.dravanor.loyaltyapp.components.coupons.events;

public class UnlikeOfferResponseSuccess {
    public final int modelId;

    public UnlikeOfferResponseSuccess(int modelId) {
        this.modelId = modelId;
    }
}
