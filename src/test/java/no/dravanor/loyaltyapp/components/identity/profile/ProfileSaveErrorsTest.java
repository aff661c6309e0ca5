/*
 * Drives the profile screen through AppRule: it opens the screen for a number, cuts or restores
 * the network, clicks submit buttons and waits for toasts. Personal details and interests are each
 * saved once offline and then once online. A second test gets the save refused by the server.
 * After each failure, assertFormUsable checks the same three things.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import android.app.Activity;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.snapdrive.AppRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A save that fails leaves the profile form on screen with its button ready for another try. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSaveErrorsTest {
    /**
     * AppRule owns the app, the local server and the network switch that both tests use.
     */
    @Rule public final AppRule app = new AppRule();

    @Test
    public void offlineSavesOfDetailsAndInterestsKeepTheFormAndGoThroughOnceOnline() throws Exception {
        Activity profile = app.openProfile("41234567");
        app.setConnected(false);
        profile.findViewById(R.id.submit).performClick();
        // idle lets the failed attempt run to its end before the form is checked.
        app.idle();
        assertFormUsable(profile, submit(profile, "fragments.personal_details"));
        app.setConnected(true);
        // The retry goes through the same button, now online, and must end in the updated toast.
        submit(profile, "fragments.personal_details").performClick();
        app.waitForToast(R.string.profile_updated);

        profile.findViewById(R.id.open_interests).performClick();
        // The interests view may not exist right after the click, so the test polls for its
        // fragment.
        app.waitFor("the interests step", () -> AppRule.fragmentView(profile, "fragments.interests") != null);
        app.setConnected(false);
        submit(profile, "fragments.interests").performClick();
        app.idle();
        assertFormUsable(profile, submit(profile, "fragments.interests"));
        app.setConnected(true);
        submit(profile, "fragments.interests").performClick();
        app.waitForToast(R.string.interests_updated);
    }

    @Test
    public void aSaveTheServerRefusesKeepsTheForm() throws Exception {
        Activity profile = app.openProfile("41234567");
        // A new token is sent for 4741234567, which is 47 followed by the number, and the save is
        // then answered with the invalid-password message.
        app.sendToken("4741234567");
        profile.findViewById(R.id.submit).performClick();
        app.waitForToast(R.string.error_invalid_password);
        assertFormUsable(profile, submit(profile, "fragments.personal_details"));
    }

    /**
     * A failed save must neither swap the content for the error view nor leave the button
     * disabled, or the form could not be sent again.
     */
    private void assertFormUsable(Activity profile, View submit) {
        assertEquals(View.VISIBLE, profile.findViewById(R.id.contentView).getVisibility());
        assertTrue(profile.findViewById(R.id.errorView).getVisibility() != View.VISIBLE);
        assertTrue(submit.isEnabled());
    }

    /**
     * Looks up submit inside the fragment with the given tag, since both steps have a view with
     * the id submit.
     */
    private static View submit(Activity profile, String fragmentTag) {
        return AppRule.fragmentView(profile, fragmentTag).findViewById(R.id.submit);
    }
}
