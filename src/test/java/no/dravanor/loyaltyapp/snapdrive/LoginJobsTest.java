/*
 * Checks the login screen under Robolectric: a seeded member signs in with the SMS token, a
 * malformed number gets its dialog, and a wrong token puts the invalid password error on the token
 * field.
 */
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
        Activity main = app.signIn("41234567");
        assertTrue(main instanceof CollectionsActivity);
        assertNotNull(main.findViewById(R.id.drawer_layout));
        // The drawer of a signed-in app leaves out the login entry.
        assertFalse(AppRule.drawerEntries(main).contains(app.app().getString(R.string.login_title)));
    }

    @Test
    public void anInvalidNumberShowsItsDialog() {
        // The dialog is looked up by the tag it is shown under, which is its class's simple name.
        app.dialog(app.submitNumber("123"), InvalidMsisdnDialogFragment.class.getSimpleName());
    }

    @Test
    public void aWrongTokenShowsTheInvalidPasswordMessage() {
        Activity login = app.submitNumber("41234567");
        EditText tokenField = (EditText) login.findViewById(R.id.member_token);
        // The token field becomes visible once the number has been accepted and a token sent.
        app.waitFor("the token field", () -> tokenField.getVisibility() == View.VISIBLE);
        // Picks a token certain to differ from the one issued: 1111 if the real one is 0000,
        // otherwise 0000.
        tokenField.setText(app.server().lastToken("4741234567").equals("0000") ? "1111" : "0000");
        login.findViewById(R.id.submit_member_token).performClick();

        // The error arrives only after the server refuses, so the test polls for it instead of
        // checking straight after the click.
        app.waitFor("the invalid password message", () -> tokenField.getError() != null);
        assertEquals(app.app().getString(R.string.error_invalid_password), tokenField.getError().toString());
    }
}
