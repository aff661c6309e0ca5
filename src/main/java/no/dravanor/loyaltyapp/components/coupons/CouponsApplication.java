/*
 * Implemented by the host Application to hand its Config to the coupon module.
 */
package no.dravanor.loyaltyapp.components.coupons;

public interface CouponsApplication {
    Config getCouponsConfig();
}
