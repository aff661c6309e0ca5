/*
 * Checks the points screen reached from the drawer of a signed-in app: the loaded balance and
 * discount, the error text and retry when the server refuses the token, and the error shown with
 * no network. Each test stores a session before starting, so the app opens past login. It then
 * waits for the content view or the error view to become visible.
 */
package no.dravanor.loyaltyapp.snapdrive;

import android.app.Activity;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import no.dravanor.loyaltyapp.components.points.PointsActivity;

import static no.dravanor.loyaltyapp.snapdrive.AppRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PointsJobsTest {
    @Rule public final AppRule app = new AppRule();

    @Test
    public void aSignedInMemberSeesTheirPointsAndTheDiscountAsMoney() throws Exception {
        // Storing the session before the start is what lets the app skip login.
        app.storeSession("41234567");
        Activity points = app.openFromDrawer(app.startPastWelcome(), R.string.points_activity_title);
        assertTrue(points instanceof PointsActivity);

        View content = points.findViewById(R.id.contentView);
        app.waitFor("the points", () -> content.getVisibility() == View.VISIBLE);
        assertEquals("350", text(points, R.id.points));
        // 350 points are expected to read as a 35 NOK discount, formatted into the screen's
        // discount string.
        assertEquals(app.app().getString(R.string.points_discount, "35 NOK"), text(points, R.id.discount));
    }

    @Test
    public void aRefusedRequestShowsItsErrorTextAndATapRetries() throws Exception {
        app.storeSession("41234567");
        Activity main = app.startPastWelcome();
        // A new SMS token for the number (asked for elsewhere) replaces the one the app holds.
        app.sendToken("4741234567");

        Activity points = app.openFromDrawer(main, R.string.points_activity_title);
        View error = points.findViewById(R.id.errorView);
        app.waitFor("the error", () -> error.getVisibility() == View.VISIBLE);
        // The unauthorized text is expected both on the first load and after the retry.
        String unauthorized = app.app().getString(R.string.unauthorized_error);
        assertEquals(unauthorized, text(points, R.id.errorView));

        // Nothing on this screen renews the token, so the retried request is refused again.
        error.performClick();
        // The tap swaps the error for the loading view at once, before any reply arrives, so these
        // are checked without waiting.
        assertEquals(View.VISIBLE, points.findViewById(R.id.loadingView).getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        app.waitFor("the error again", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(unauthorized, text(points, R.id.errorView));
    }

    @Test
    public void offlineThePointsScreenSaysTheNetworkIsUnavailable() throws Exception {
        app.storeSession("41234567");
        Activity main = app.startPastWelcome();
        // Going offline after the main screen is up leaves the start untouched, so the missing
        // network is met by the points request.
        app.setConnected(false);

        Activity points = app.openFromDrawer(main, R.string.points_activity_title);
        View error = points.findViewById(R.id.errorView);
        app.waitFor("the error", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(app.app().getString(R.string.network_unavailable_error), text(points, R.id.errorView));
    }
}
