/*
 * Event for a bonus level that is too low, carrying the required status text.
 */
package no.dravanor.loyaltyapp.components.coupons.events;

public class InsufficientBonusLevel {
    public final String requiredStatus;

    public InsufficientBonusLevel(String requiredStatus) {
        this.requiredStatus = requiredStatus;
    }

}
