/*
 * Event for a failed offer activation, carrying the Volley error and the id of the offer
 * concerned.
 */
package no.dravanor.loyaltyapp.components.coupons.events;

import com.android.volley.VolleyError;

public class ActivateOfferResponseFailure {
    public final VolleyError error;
    public final int modelId;

    public ActivateOfferResponseFailure(VolleyError error, int modelId) {
        this.error = error;
        this.modelId = modelId;
    }
}
