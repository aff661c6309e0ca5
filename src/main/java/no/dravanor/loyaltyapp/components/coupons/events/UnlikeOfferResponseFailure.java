/*
 * Event for a failed unlike request, carrying the Volley error and the id of the offer concerned.
 */
package no.dravanor.loyaltyapp.components.coupons.events;

import com.android.volley.VolleyError;

public class UnlikeOfferResponseFailure {
    public final VolleyError error;
    public final int modelId;

    public UnlikeOfferResponseFailure(VolleyError error, int modelId) {
        this.error = error;
        this.modelId = modelId;
    }
}
