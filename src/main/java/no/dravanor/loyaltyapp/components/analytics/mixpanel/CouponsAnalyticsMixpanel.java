/*
 * Maps each coupon event to a tracker event with an "offer" prefix. Properties come from two
 * private helpers: one holds the offer and collection ids, and the other adds the activation
 * sender on top. The three activation events share one property shape and differ only in event
 * name: offer:activate, offer:activate_confirm and offer:activated.
 */
package no.dravanor.loyaltyapp.components.analytics.mixpanel;

import no.dravanor.loyaltyapp.components.analytics.core.CouponsAnalytics;
import no.dravanor.loyaltyapp.components.analytics.mixpanel.tracker.Tracker;

public class CouponsAnalyticsMixpanel implements CouponsAnalytics {

    private final Tracker tracker;

    public CouponsAnalyticsMixpanel(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void trackCouponCategoriesOpen() {
        tracker.track("offer_collections:open");
    }

    @Override
    public void trackCouponClicked(int modelId, int collectionId) {
        tracker.track("offer:click", buildOfferProperties(modelId, collectionId));
    }

    @Override
    public void trackCouponViewed(int modelId, int collectionId) {
        tracker.track("offer:view", buildOfferProperties(modelId, collectionId));
    }

    @Override
    public void trackCouponWillActivate(int modelId, int collectionId, ActivationSender sender) {
        tracker.track("offer:activate", buildOfferActivationProperties(modelId, collectionId, sender));
    }

    @Override
    public void trackCouponActivationConfirmed(int modelId, int collectionId, ActivationSender sender) {
        tracker.track("offer:activate_confirm", buildOfferActivationProperties(modelId, collectionId, sender));
    }

    @Override
    public void trackCouponActivated(int modelId, int collectionId, ActivationSender sender) {
        tracker.track("offer:activated", buildOfferActivationProperties(modelId, collectionId, sender));
    }

    @Override
    public void trackCouponLiked(int modelId, int collectionId) {
        tracker.track("offer:like", buildOfferProperties(modelId, collectionId));
    }

    @Override
    public void trackCouponUnliked(int modelId, int collectionId) {
        // An unlike is reported under the event name "offer:dislike", not "offer:unlike".
        tracker.track("offer:dislike", buildOfferProperties(modelId, collectionId));
    }

    /**
     * Extends the id properties with the sender's wire name. For (12, 3, FAB) the result holds
     * offer_id 12, offer_collection_id 3 and sender "fab". The sender must not be null, because
     * toString is called on it.
     */
    private Tracker.Properties buildOfferActivationProperties(Integer offerId, Integer offerCollectionId, ActivationSender sender) {
        return buildOfferProperties(offerId, offerCollectionId)
                .put("sender", sender.toString());
    }

    /**
     * The ids arrive boxed as Integer. Every caller passes int values, so they are never null
     * here.
     */
    private Tracker.Properties buildOfferProperties(Integer offerId, Integer offerCollectionId) {
        return new Tracker.Properties()
                .put("offer_id", offerId)
                .put("offer_collection_id", offerCollectionId);
    }

    @Override
    public void flush() {
        tracker.flush();
    }
}
