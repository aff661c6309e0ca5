/*
 * Shared settings for coupon animators: subclasses build their Animation from the stored duration
 * and start offset, so set these before starting.
 */
package no.dravanor.loyaltyapp.components.coupons.animator;

import android.view.animation.Animation;

public abstract class AbstractAnimator {

    protected Animation animation;
    protected int durationInMillis;
    protected int startOffsetInMillis = 0;

    public void setDuration(int durationInMillis) {
        this.durationInMillis = durationInMillis;
    }

    public void setStartOffset(int startOffsetInMillis) {
        this.startOffsetInMillis = startOffsetInMillis;
    }

}
