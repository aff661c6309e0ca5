package no.dravanor.loyaltyapp.snapdrive;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import no.dravanor.loyaltyapp.components.coupons.collections.CollectionsActivity;
import no.dravanor.loyaltyapp.components.identity.login.InvalidMsisdnDialogFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    @Rule public final AppRule app = new AppRule();

    @Test
    public void aSeededMemberSignsInWithTheSmsTokenAndReachesTheMainScreenWithTheDrawer() {
        Activity login = requestToken("41234567");
        enterToken(login, app.server().lastToken("4741234567"));

        Activity main = app.next();
        assertTrue(main instanceof CollectionsActivity);
        assertNotNull(main.findViewById(R.id.drawer_layout));
        assertTrue(StartJobsTest.drawerEntries(main).contains(app.app().getString(R.string.profile_title)));
        assertFalse(StartJobsTest.drawerEntries(main).contains(app.app().getString(R.string.login_title)));
    }

    @Test
    public void anInvalidNumberShowsItsDialog() {
        Activity login = app.startPastWelcome();
        ((EditText) login.findViewById(R.id.msisdn)).setText("123");
        login.findViewById(R.id.submit_msisdn).performClick();
        app.waitFor("the invalid number dialog", () -> login.getFragmentManager()
                .findFragmentByTag(InvalidMsisdnDialogFragment.class.getSimpleName()) != null);
    }

    @Test
    public void aWrongTokenShowsTheInvalidPasswordMessage() {
        Activity login = requestToken("41234567");
        String token = app.server().lastToken("4741234567");
        enterToken(login, token.equals("0000") ? "1111" : "0000");

        EditText tokenField = (EditText) login.findViewById(R.id.member_token);
        app.waitFor("the invalid password message", () -> tokenField.getError() != null);
        assertEquals(app.app().getString(R.string.error_invalid_password), tokenField.getError().toString());
    }

    private Activity requestToken(String number) {
        Activity login = app.startPastWelcome();
        ((EditText) login.findViewById(R.id.msisdn)).setText(number);
        login.findViewById(R.id.submit_msisdn).performClick();
        View tokenField = login.findViewById(R.id.member_token);
        app.waitFor("the token field", () -> tokenField.getVisibility() == View.VISIBLE);
        return login;
    }

    private void enterToken(Activity login, String token) {
        ((EditText) login.findViewById(R.id.member_token)).setText(token);
        login.findViewById(R.id.submit_member_token).performClick();
    }
}
