/*
 * Empty event type with no data; posting it alone signals that an offers request starts.
 */
package no.dravanor.loyaltyapp.components.coupons.events;

public class GetOffersBeforeRequest {
}
