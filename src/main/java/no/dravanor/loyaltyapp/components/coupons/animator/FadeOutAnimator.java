/*
 * Fades a view from opaque to transparent, making it visible as the fade begins and GONE when it
 * ends, then runs an optional callback. Nothing happens when the view is already hidden and has no
 * animation attached.
 */
package no.dravanor.loyaltyapp.components.coupons.animator;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class FadeOutAnimator extends AbstractAnimator {

    public void startAnimation(final View view, final Runnable onAnimationEnd) {
        if (!isInFinalState(view)) {

            // Cancels any animation still on the view, so the new fade replaces it rather than
            // running alongside it.
            view.clearAnimation();

            animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(durationInMillis);
            animation.setStartOffset(startOffsetInMillis);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);
                    // The callback may be null, and it runs only after the view is already GONE.
                    if (onAnimationEnd != null)
                        onAnimationEnd.run();
                }
            });

            view.startAnimation(animation);

        }
    }

    private boolean isInFinalState(View view) {
        return view.getVisibility() != View.VISIBLE && view.getAnimation() == null;
    }

}
