/*
 * Drives the identity screens through Robolectric: registering an unknown number, editing the
 * profile and its interests, logging out, and viewing the member card. Each test acts through
 * AppRule's helpers for starting screens, waiting and reaching the server. It then checks both
 * what the screens show and what the server now stores for the member. Server reads go through
 * memberRequest with the SMS token the server last issued for the number, so that token must
 * already have been sent before a read.
 */
package no.dravanor.loyaltyapp.snapdrive;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.HttpURLConnection;

import no.dravanor.loyaltyapp.components.coupons.collections.CollectionsActivity;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.identity.member_card.MemberCardActivity;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationActivity;

import static no.dravanor.loyaltyapp.snapdrive.AppRule.field;
import static no.dravanor.loyaltyapp.snapdrive.AppRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IdentityJobsTest {
    @Rule public final AppRule app = new AppRule();

    @Test
    public void anUnknownNumberRegistersWithTokenDetailsAndInterestsAndComesBackSignedIn() throws Exception {
        // The server does not know this number, so submitting it leads to the registration screen
        // instead of the token field. Login is kept so it can receive registration's result later.
        Activity login = app.submitNumber("41112222");
        Activity registration = app.next();
        assertTrue(registration instanceof RegistrationActivity);
        app.waitForToast(R.string.password_sent);
        // The server keys tokens by the full number, which is 47 put in front of the eight digits
        // typed on screen.
        String token = app.server().lastToken("4741112222");

        // The SMS token serves as the password on the registration form.
        field(registration, "password").setText(token);
        field(registration, "first_name").setText("Nina");
        field(registration, "last_name").setText("Berg");
        // This address has no @ sign, so the first submit fails validation.
        field(registration, "email").setText("nina.example.com");
        // The month argument counts from zero, so 5 is June, as the 1990-06-15 read back from the
        // server confirms.
        app.pickDate(registration, "birthday", 1990, 5, 15);
        app.pickEntry(registration, "gender", "Kvinne");
        registration.findViewById(R.id.submit).performClick();
        app.idle();
        // Focus moving to the email field, together with the 404 below, shows that the form
        // stopped at the bad address and no member was created.
        assertTrue(field(registration, "email").hasFocus());
        assertEquals(404, memberRequest("4741112222", token).getResponseCode());

        field(registration, "email").setText("nina@example.com");
        registration.findViewById(R.id.submit).performClick();
        // The corrected submit moves on to the interests step, and that step's own submit finishes
        // registration.
        tickInterest(registration, "Music");
        app.waitFor("registration to finish", registration::isFinishing);
        // Login receives registration's result and continues from it to the main screen.
        app.returnResult(login, registration);

        Activity main = app.next();
        assertTrue(main instanceof CollectionsActivity);
        // Once signed in, the drawer no longer offers the login entry.
        assertFalse(AppRule.drawerEntries(main).contains(app.app().getString(R.string.login_title)));
        JsonObject member = member("4741112222", token);
        assertEquals("Nina", member.get("first_name").getAsString());
        assertEquals("1990-06-15", member.get("birthday").getAsString());
        // Interests come back as a JSON array, so one ticked interest reads as a one-element list.
        assertEquals("[\"Music\"]", member.get("interests").toString());
    }

    @Test
    public void theProfileShowsTheMemberAndSavesChangedDetailsThatTheServerThenHolds() throws Exception {
        Activity profile = app.openProfile("98765432");
        assertEquals("Ola", field(profile, "first_name").getText().toString());
        // The profile shows the birthday as day/month/year, whereas the server holds
        // year-month-day.
        assertEquals("03/11/1979", field(profile, "birthday").getText().toString());
        assertEquals("Mann", field(profile, "gender").getText().toString());

        field(profile, "first_name").setText("Olav");
        profile.findViewById(R.id.submit).performClick();
        // The toast marks the save as done, so the server read after it sees the new name.
        app.waitForToast(R.string.profile_updated);
        assertEquals("Olav", member("4798765432", app.server().lastToken("4798765432")).get("first_name").getAsString());
    }

    @Test
    public void theProfileSavesInterests() throws Exception {
        Activity profile = app.openProfile("45678901");
        profile.findViewById(R.id.open_interests).performClick();
        tickInterest(profile, "Food");
        app.waitForToast(R.string.interests_updated);
        assertEquals("[\"Food\"]", member("4745678901", app.server().lastToken("4745678901")).get("interests").toString());
    }

    @Test
    public void theProfileLogsOutToTheLoginScreen() throws Exception {
        Activity profile = app.openProfile("41234567");
        Toolbar toolbar = (Toolbar) profile.findViewById(R.id.toolbar);
        // Logout is triggered through its toolbar menu id, without opening the menu.
        toolbar.getMenu().performIdentifierAction(R.id.logout, 0);
        assertTrue(app.next() instanceof LoginActivity);
        assertTrue(profile.isFinishing());

        // A fresh start also lands on login, which shows that logging out cleared the stored
        // session.
        app.start();
        assertTrue(app.next() instanceof LoginActivity);
    }

    @Test
    public void theMemberCardShowsTheSignedInMembersNameBirthdayAndNumber() {
        Activity card = app.openFromDrawer(app.signIn("41234567"), R.string.member_card_title);
        assertTrue(card instanceof MemberCardActivity);
        assertEquals("Kari Nordmann", text(card, R.id.member_name));
        // The card uses the same day/month/year format as the profile, and shows the number
        // without the 47 prefix.
        assertEquals("12/04/1985", text(card, R.id.birthday));
        assertEquals("41234567", text(card, R.id.msisdn));
    }

    /** Waits for the interests step, ticks the interest and submits the step. */
    private void tickInterest(Activity screen, String interest) {
        // Polls until the fragment with this tag has a view, since the interests step appears only
        // after the previous submit is handled.
        app.waitFor("the interests step", () -> AppRule.fragmentView(screen, "fragments.interests") != null);
        View interests = AppRule.fragmentView(screen, "fragments.interests");
        app.tapRow((ListView) interests.findViewById(R.id.interest_list), interest);
        // Looked up inside the fragment's view so that this submit is clicked, not the screen's
        // own button with the same id.
        interests.findViewById(R.id.submit).performClick();
    }

    /** GETs the member from the stand-in's own API with its token. */
    private HttpURLConnection memberRequest(String msisdn, String token) throws IOException {
        // Sending a null body with the token header reads the member. The response code can be
        // checked without parsing a body, which the 404 case needs.
        return app.request(app.memberPath(msisdn), null, "X-Member-Token", token);
    }

    private JsonObject member(String msisdn, String token) throws IOException {
        // The member's fields sit under the properties object of the JSON reply.
        return AppRule.json(memberRequest(msisdn, token)).getAsJsonObject("properties");
    }
}
