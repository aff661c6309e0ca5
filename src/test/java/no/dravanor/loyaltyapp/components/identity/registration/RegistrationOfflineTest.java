/*
 * Walks a new member through registration with AppRule. It submits a number, types the token the
 * local server sent as the password and fills the required details. It then submits details and
 * interests, first offline and then online. Each offline click must leave its button enabled, and
 * the last online submit must finish the activity.
 */
package no.dravanor.loyaltyapp.components.identity.registration;

import android.app.Activity;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.snapdrive.AppRule;

import static no.dravanor.loyaltyapp.snapdrive.AppRule.field;
import static org.junit.Assert.assertTrue;

/** Registration steps sent while offline can be sent again once the network is back. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationOfflineTest {
    @Rule public final AppRule app = new AppRule();

    @Test
    public void offlineDetailsAndInterestsSubmitsLeaveTheirButtonsForTheNextTry() {
        app.submitNumber("41113333");
        Activity registration = app.next();
        // The token toast shows that the server has sent a password for the number.
        app.waitForToast(R.string.password_sent);
        // lastToken is asked for 4741113333, which is the number with 47 in front.
        field(registration, "password").setText(app.server().lastToken("4741113333"));
        field(registration, "first_name").setText("Ida");
        field(registration, "last_name").setText("Lie");
        field(registration, "email").setText("ida@example.com");
        app.pickDate(registration, "birthday", 1990, 1, 1);
        app.pickEntry(registration, "gender", "Kvinne");

        app.setConnected(false);
        // The details submit is found on the activity; the interests one lives inside its
        // fragment, see interestsSubmit.
        View submit = registration.findViewById(R.id.submit);
        submit.performClick();
        // idle runs the failed attempt to its end before the button is checked.
        app.idle();
        assertTrue(submit.isEnabled());
        app.setConnected(true);
        submit.performClick();
        // The interests button appears once the retried details submit has gone through.
        app.waitFor("the interests step", () -> interestsSubmit(registration) != null);

        app.setConnected(false);
        interestsSubmit(registration).performClick();
        app.idle();
        assertTrue(interestsSubmit(registration).isEnabled());
        app.setConnected(true);
        interestsSubmit(registration).performClick();
        // A finishing activity marks the end of registration.
        app.waitFor("registration to finish", registration::isFinishing);
    }

    /**
     * Returns null until the interests fragment exists, which lets waitFor poll it.
     */
    private static View interestsSubmit(Activity registration) {
        View interests = AppRule.fragmentView(registration, "fragments.interests");
        return interests == null ? null : interests.findViewById(R.id.submit);
    }
}
