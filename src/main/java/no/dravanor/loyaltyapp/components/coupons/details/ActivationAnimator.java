/*
 * Drives the activation animations for one offer page. Confirming slides the activation button and
 * footer down. Cancelling slides them back. While an activation runs, a countdown progress area is
 * shown. Every public method looks up the views in the container again before animating, so an
 * instance always works on the page's current views. onActivationStarted builds a ProgressUpdater
 * with this instance as its delegate. Through requestUpdateFrame the updater gets posted to a
 * main-thread handler. Through onProgressUpdateFinished it is removed from the shared map, and the
 * finish animation plays.
 */
package no.dravanor.loyaltyapp.components.coupons.details;

import android.animation.Animator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import no.dravanor.loyaltyapp.components.coupons.R;

public class ActivationAnimator implements ProgressUpdater.ProgressUpdaterDelegate {

    /**
     * Holds the page views that injectHolderViews looks up by id; its fields are overwritten
     * before each animation, and listener callbacks read them only when they fire.
     */
    private static class ViewHolder {
        View activationButton;
        View footer;
        View progress;
        View progressContainer;
        TextView timer;
        View usageNote;
    }

    /**
     * Static, so it is shared by every animator instance; entries are keyed by the updater's tag,
     * and putting a second updater with the same tag replaces the first.
     */
    private static Map<String, Runnable> runningProgressUpdaters = new HashMap<>();

    private ViewHolder holder;
    private ViewGroup container;
    /**
     * Stays null until onActivationStarted creates it; requestUpdateFrame depends on it.
     */
    private Handler handler;

    public ActivationAnimator(ViewGroup container) {
        this.container = container;
        holder = new ViewHolder();
    }

    /**
     * The button moves down 500 pixels and fades to 0.2 alpha, and the footer moves down 300
     * pixels; the usage note is hidden only once the footer's slide has ended.
     */
    public void onActivateClicked() {
        injectHolderViews();
        holder.activationButton
                .animate()
                .translationY(500)
                .alpha(0.2f);
        holder.footer
                .animate()
                .translationY(300)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        holder.usageNote.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    /**
     * Reverses onActivateClicked: both views go back to offset 0 and full opacity, and the usage
     * note is shown as soon as the footer starts sliding back up.
     */
    public void onActivationCancelled() {
        injectHolderViews();
        holder.activationButton
                .animate()
                .translationY(0)
                .alpha(1f);
        holder.footer
                .animate()
                .translationY(0)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        holder.usageNote.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    /**
     * The handler is created before the first run() call, so any frame the updater requests during
     * run() already has a handler to post to. The updater is registered in the static map before
     * it starts.
     */
    public void onActivationStarted(Date until) {
        injectHolderViews();

        Calendar endAt = Calendar.getInstance();
        // ProgressUpdater takes the end time as a Calendar, so the Date is copied into one here.
        endAt.setTime(until);

        ProgressUpdater updater = new ProgressUpdater(
                this, (ViewGroup) holder.progressContainer, holder.progress, holder.timer, endAt);
        runningProgressUpdaters.put(updater.getTag(), updater);

        handler = new Handler(Looper.getMainLooper());
        updater.run();

        // Swaps the usage note for the progress area and raises the footer from the 300-pixel
        // offset it was given in onActivateClicked.
        holder.usageNote.setVisibility(View.GONE);
        holder.progressContainer.setVisibility(View.VISIBLE);
        holder.footer
                .animate()
                .translationY(0);
    }

    @Override
    public void requestUpdateFrame(ProgressUpdater updater, int delay) {
        handler.postDelayed(updater, delay);
    }

    @Override
    public void onProgressUpdateFinished(ProgressUpdater updater) {
        // Removes the entry that onActivationStarted added under the same tag, then plays the
        // finish animation.
        runningProgressUpdaters.remove(updater.getTag());
        onActivationFinished();
    }

    /**
     * Two stages: the footer first drops 300 pixels; when that ends, the progress area is hidden,
     * the note is shown, and the footer and button return to offset 0 and full opacity.
     */
    public void onActivationFinished() {
        injectHolderViews();
        holder.footer.animate()
                .translationY(300)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        holder.progressContainer.setVisibility(View.GONE);
                        holder.usageNote.setVisibility(View.VISIBLE);
                        // setListener(null) is needed because a ViewPropertyAnimator keeps its
                        // listener for later animations of the same view; without it, the return
                        // slide would run this end handler again.
                        holder.footer.animate()
                                .setListener(null)
                                .translationY(0);
                        holder.activationButton
                                .animate()
                                .translationY(0)
                                .alpha(1f);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    /**
     * The container must hold views with all six ids; if an id is missing, findViewById returns
     * null for it and the animation that uses it fails.
     */
    private void injectHolderViews() {
        holder.activationButton = container.findViewById(R.id.activation_button);
        holder.footer = container.findViewById(R.id.activation_footer);
        holder.progress = container.findViewById(R.id.progress);
        holder.progressContainer = container.findViewById(R.id.progress_container);
        holder.timer = (TextView) container.findViewById(R.id.activation_timer);
        holder.usageNote = container.findViewById(R.id.activation_details);
    }
}
