/*
 * Wraps a tracker: trackAppOpen records the "app:open" event, and flush passes straight through to
 * the tracker.
 */
package no.dravanor.loyaltyapp.snapdrive;

import no.dravanor.loyaltyapp.components.analytics.core.ApplicationAnalytics;
import no.dravanor.loyaltyapp.components.analytics.mixpanel.tracker.Tracker;

public class Analytics implements ApplicationAnalytics {
    private final Tracker tracker;

    public Analytics(Tracker tracker) {
        this.tracker = tracker;
    }

    public void trackAppOpen() {
        tracker.track("app:open");
    }

    @Override
    public void flush() {
        tracker.flush();
    }
}
