/*
 * Animates an activation countdown. Each run measures the time left until endAt and turns it into
 * a fill fraction of the configured activation time. It widens the progress view to that fraction
 * of its container and shows the whole seconds left. The delegate schedules the next run and is
 * told when the countdown is over.
 */
package no.dravanor.loyaltyapp.components.coupons.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import no.dravanor.loyaltyapp.components.coupons.Configurator;

class ProgressUpdater implements Runnable {

    public interface ProgressUpdaterDelegate {
        void onProgressUpdateFinished(ProgressUpdater updater);
        void requestUpdateFrame(ProgressUpdater updater, int delay);
    }

    private ProgressUpdaterDelegate delegate;
    private final Calendar endAt;
    /**
     * Configured activation length in milliseconds, the span over which the fill goes from 0 to 1.
     */
    private final int activationInMillis;
    private ViewGroup progressContainer;
    private View progress;
    private TextView timer;

    public ProgressUpdater(ProgressUpdaterDelegate delegate, ViewGroup progressContainer, View progress, TextView timer, Calendar endAt) {
        this.delegate = delegate;
        this.progressContainer = progressContainer;
        this.progress = progress;
        this.timer = timer;
        this.endAt = endAt;
        this.activationInMillis = Configurator.getInstance().getActivationTimeInSeconds() * 1000;
    }

    @Override
    public void run() {
        long millisLeft = this.getMillisLeft();
        double progressValue = this.convertMillisLeftToProgressValue(millisLeft);
        this.resizeProgressView(progressValue);
        this.updateTimer(millisLeft);

        // Keeps asking for a frame 5 ms ahead until progress passes 1, which means endAt has
        // passed.
        if (progressValue <= 1) {
            this.delegate.requestUpdateFrame(this, 5);
        } else {
            this.delegate.onProgressUpdateFinished(this);
        }
    }

    private long getMillisLeft() {
        return this.endAt.getTimeInMillis() - Calendar.getInstance().getTimeInMillis();
    }

    private double convertMillisLeftToProgressValue(long millisLeft) {
        // Example: with a 60 s activation and 15000 ms left, 1 - 15000/60000 gives 0.75. A
        // negative time left gives a value above 1.
        return 1 - (double) millisLeft / this.activationInMillis;
    }

    private void resizeProgressView(double progressValue) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.progress.getLayoutParams();
        int totalWidth = this.progressContainer.getMeasuredWidth();
        params.width = (int) Math.round(totalWidth * progressValue);

        // Once the bar is wider than its container, the excess is offset by an equal negative
        // right margin.
        if (params.width > totalWidth) {
            int overflow = params.width - totalWidth;
            params.setMargins(0, 0, -overflow, 0);
        }

        this.progress.requestLayout();
    }

    private void updateTimer(long millisLeft) {
        // millisLeft / 1000 is integer division, so 1999 ms shows as 1.
        this.timer.setText(String.format("%d", Math.round(millisLeft / 1000)));
    }

    public String getTag() {
        // Identifies the updater by the text form of its end time.
        return this.endAt.toString();
    }

}
