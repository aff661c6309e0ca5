/*
 * Declares the coupon events the app reports: opening coupon categories, and viewing, clicking,
 * liking or unliking a coupon by model and collection id. Three activation steps also carry an
 * ActivationSender naming the control that started the activation.
 */
package no.dravanor.loyaltyapp.components.analytics.core;

import java.io.Serializable;

/**
 * The interface to handle all Coupon events.
 */
public interface CouponsAnalytics extends Analytics {

    void trackCouponCategoriesOpen();

    void trackCouponViewed(int modelId, int collectionId);

    void trackCouponClicked(int modelId, int collectionId);

    void trackCouponWillActivate(int modelId, int collectionId, ActivationSender sender);

    void trackCouponActivationConfirmed(int modelId, int collectionId, ActivationSender sender);

    void trackCouponActivated(int modelId, int collectionId, ActivationSender sender);

    void trackCouponLiked(int modelId, int collectionId);

    void trackCouponUnliked(int modelId, int collectionId);

    enum ActivationSender implements Serializable {

        IMAGE("image"),
        FAB("fab"),
        ACTION_BAR_BUTTON("top_bar_button");

        private final String name;

        ActivationSender(String name) {
            this.name = name;
        }

        /**
         * Returns the lowercase wire name rather than the constant name, so ACTION_BAR_BUTTON
         * reports as "top_bar_button".
         */
        @Override
        public String toString() {
            return name;
        }
    }
}
