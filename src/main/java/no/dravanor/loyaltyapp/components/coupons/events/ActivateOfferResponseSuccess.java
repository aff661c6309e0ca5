/*
 * Event for a successful activation of the offer with this id, carrying the Date it is activated
 * until.
 */
package no.dravanor.loyaltyapp.components.coupons.events;

import java.util.Date;

public class ActivateOfferResponseSuccess {
    public final int modelId;
    public final Date activatedUntil;

    public ActivateOfferResponseSuccess(int modelId, Date activatedUntil) {
        this.modelId = modelId;
        this.activatedUntil = activatedUntil;
    }
}
