/*
 * Event for a failed like request, carrying the Volley error and the id of the offer concerned.
 */
package no.dravanor.loyaltyapp.components.coupons.events;

import com.android.volley.VolleyError;

public class LikeOfferResponseFailure {
    public final VolleyError error;
    public final int modelId;

    public LikeOfferResponseFailure(VolleyError error, int modelId) {
        this.error = error;
        this.modelId = modelId;
    }
}
