package no.dravanor.loyaltyapp.components.common.ui;

/**
 * Mosby's loading/content/error switch under this package's name; the static methods are its own.
 */
public class LceAnimator extends com.hannesdorfmann.mosby.mvp.lce.LceAnimator {
}
