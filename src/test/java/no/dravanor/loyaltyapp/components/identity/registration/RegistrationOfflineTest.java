package no.dravanor.loyaltyapp.components.identity.registration;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.snapdrive.AppRule;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration steps sent while offline can be sent again once the network is back. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationOfflineTest {
    @Rule public final AppRule app = new AppRule();

    @Test
    public void offlineDetailsAndInterestsSubmitsLeaveTheirButtonsForTheNextTry() {
        Activity login = app.startPastWelcome();
        ((EditText) login.findViewById(R.id.msisdn)).setText("41113333");
        login.findViewById(R.id.submit_msisdn).performClick();
        Activity registration = app.next();
        app.waitFor("the SMS token", () -> app.app().getString(R.string.password_sent).equals(ShadowToast.getTextOfLatestToast()));
        field(registration, "password").setText(app.server().lastToken("4741113333"));
        field(registration, "first_name").setText("Ida");
        field(registration, "last_name").setText("Lie");
        field(registration, "email").setText("ida@example.com");
        field(registration, "birthday").setText("01/02/1990");
        field(registration, "gender").setText("Kvinne");

        app.setConnected(false);
        View submit = registration.findViewById(R.id.submit);
        submit.performClick();
        app.idle();
        assertTrue(submit.isEnabled());
        app.setConnected(true);
        submit.performClick();
        app.waitFor("the interests step", () -> interestsSubmit(registration) != null);

        app.setConnected(false);
        interestsSubmit(registration).performClick();
        app.idle();
        assertTrue(interestsSubmit(registration).isEnabled());
        app.setConnected(true);
        interestsSubmit(registration).performClick();
        app.waitFor("registration to finish", registration::isFinishing);
    }

    private static EditText field(Activity screen, String name) {
        return (EditText) screen.getWindow().getDecorView().findViewWithTag("field:" + name);
    }

    private static View interestsSubmit(Activity registration) {
        Fragment fragment = registration.getFragmentManager().findFragmentByTag("fragments.interests");
        return fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(R.id.submit);
    }
}
