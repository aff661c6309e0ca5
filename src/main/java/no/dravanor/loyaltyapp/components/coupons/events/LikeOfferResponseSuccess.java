/*
 * Event for a successful like of the offer with this id.
 */
package no.dravanor.loyaltyapp.components.coupons.events;

public class LikeOfferResponseSuccess {
    public final int modelId;

    public LikeOfferResponseSuccess(int modelId) {
        this.modelId = modelId;
    }
}
