/*
 * Event for a failed offers request, carrying its Volley error.
 */
package no.dravanor.loyaltyapp.components.coupons.events;

import com.android.volley.VolleyError;

public class GetOffersResponseFailure {
    public final VolleyError error;

    public GetOffersResponseFailure(VolleyError error) {
        this.error = error;
    }
}
