package no.dravanor.loyaltyapp.snapdrive;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.DialogInterface;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import no.dravanor.loyaltyapp.components.coupons.collections.CollectionsActivity;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.identity.member_card.MemberCardActivity;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileActivity;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IdentityJobsTest {
    @Rule public final AppRule app = new AppRule();

    @Test
    public void anUnknownNumberRegistersWithTokenDetailsAndInterestsAndComesBackSignedIn() throws Exception {
        Activity login = app.startPastWelcome();
        ((EditText) login.findViewById(R.id.msisdn)).setText("41112222");
        login.findViewById(R.id.submit_msisdn).performClick();
        Activity registration = app.next();
        assertTrue(registration instanceof RegistrationActivity);
        waitForToast(R.string.password_sent);
        String token = app.server().lastToken("4741112222");

        field(registration, "password").setText(token);
        field(registration, "first_name").setText("Nina");
        field(registration, "last_name").setText("Berg");
        field(registration, "email").setText("nina.example.com");
        pickDate(registration, "birthday", 1990, 5, 15);
        pickEntry(registration, "gender", "Kvinne");
        registration.findViewById(R.id.submit).performClick();
        app.idle();
        assertTrue(field(registration, "email").hasFocus());
        assertEquals(404, memberRequest("4741112222", token).getResponseCode());

        field(registration, "email").setText("nina@example.com");
        registration.findViewById(R.id.submit).performClick();
        app.waitFor("the interests step", () -> interests(registration) != null);
        tick(interests(registration), "Music");
        interests(registration).getView().findViewById(R.id.submit).performClick();
        app.waitFor("registration to finish", registration::isFinishing);
        app.returnResult(login, registration);

        Activity main = app.next();
        assertTrue(main instanceof CollectionsActivity);
        assertTrue(StartJobsTest.drawerEntries(main).contains(app.app().getString(R.string.profile_title)));
        JsonObject member = member("4741112222", token);
        assertEquals("Nina", member.get("first_name").getAsString());
        assertEquals("1990-06-15", member.get("birthday").getAsString());
        assertEquals("[\"Music\"]", member.get("interests").toString());
    }

    @Test
    public void theProfileShowsTheMemberAndSavesChangedDetailsThatTheServerThenHolds() throws Exception {
        Activity profile = openProfile("98765432");
        assertEquals("Ola", field(profile, "first_name").getText().toString());
        assertEquals("Mann", field(profile, "gender").getText().toString());

        field(profile, "first_name").setText("Olav");
        field(profile, "child_birth_years").performClick();
        app.idle();
        AlertDialog years = (AlertDialog) picker(profile, "fragment.children_birth_years_picker").getDialog();
        ((NumberPicker) years.findViewById(R.id.first)).setValue(2015);
        years.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
        profile.findViewById(R.id.submit).performClick();
        waitForToast(R.string.profile_updated);
        JsonObject member = member("4798765432", app.server().lastToken("4798765432"));
        assertEquals("Olav", member.get("first_name").getAsString());
        assertEquals("[2015]", member.get("child_birth_years").toString());
    }

    @Test
    public void theProfileSavesInterests() throws Exception {
        Activity profile = openProfile("45678901");
        profile.findViewById(R.id.open_interests).performClick();
        app.waitFor("the interests step", () -> interests(profile) != null);
        tick(interests(profile), "Food");
        interests(profile).getView().findViewById(R.id.submit).performClick();
        waitForToast(R.string.interests_updated);
        assertEquals("[\"Food\"]", member("4745678901", app.server().lastToken("4745678901")).get("interests").toString());
    }

    @Test
    public void theProfileLogsOutToTheLoginScreen() throws Exception {
        Activity profile = openProfile("41234567");
        Toolbar toolbar = (Toolbar) profile.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.logout, 0);
        assertTrue(app.next() instanceof LoginActivity);
        assertTrue(profile.isFinishing());

        app.start();
        assertTrue(app.next() instanceof LoginActivity);
    }

    @Test
    public void theMemberCardShowsTheSignedInMembersNameBirthdayAndNumber() {
        Activity login = app.startPastWelcome();
        ((EditText) login.findViewById(R.id.msisdn)).setText("41234567");
        login.findViewById(R.id.submit_msisdn).performClick();
        View tokenField = login.findViewById(R.id.member_token);
        app.waitFor("the token field", () -> tokenField.getVisibility() == View.VISIBLE);
        ((EditText) tokenField).setText(app.server().lastToken("4741234567"));
        login.findViewById(R.id.submit_member_token).performClick();

        Activity card = app.openFromDrawer(app.next(), R.string.member_card_title);
        assertTrue(card instanceof MemberCardActivity);
        assertEquals("Kari Nordmann", ((TextView) card.findViewById(R.id.member_name)).getText().toString());
        assertEquals("12/04/1985", ((TextView) card.findViewById(R.id.birthday)).getText().toString());
        assertEquals("41234567", ((TextView) card.findViewById(R.id.msisdn)).getText().toString());
    }

    private Activity openProfile(String nationalNumber) throws Exception {
        app.storeSession(nationalNumber);
        Activity profile = app.openFromDrawer(app.startPastWelcome(), R.string.profile_title);
        assertTrue(profile instanceof ProfileActivity);
        app.waitFor("the profile form", () -> profile.getWindow().getDecorView().findViewWithTag("field:first_name") != null
                && field(profile, "first_name").length() > 0);
        return profile;
    }

    private void waitForToast(int text) {
        app.waitFor("the toast " + app.app().getString(text),
                () -> app.app().getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    static EditText field(Activity screen, String name) {
        return (EditText) screen.getWindow().getDecorView().findViewWithTag("field:" + name);
    }

    private void pickDate(Activity screen, String name, int year, int month, int day) {
        field(screen, name).performClick();
        app.idle();
        DatePickerDialog dialog = (DatePickerDialog) picker(screen, "fragment.date_picker").getDialog();
        dialog.getDatePicker().updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
    }

    private void pickEntry(Activity screen, String name, String entry) {
        field(screen, name).performClick();
        app.idle();
        AlertDialog dialog = (AlertDialog) picker(screen, "fragment.dropdown_picker").getDialog();
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (entry.equals(list.getItemAtPosition(i))) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
            }
        }
        app.idle();
        assertEquals(entry, field(screen, name).getText().toString());
    }

    private static DialogFragment picker(Activity screen, String tag) {
        return (DialogFragment) screen.getFragmentManager().findFragmentByTag(tag);
    }

    private static Fragment interests(Activity screen) {
        Fragment fragment = screen.getFragmentManager().findFragmentByTag("fragments.interests");
        return fragment != null && fragment.getView() != null ? fragment : null;
    }

    private void tick(Fragment interests, String interest) {
        ListView list = (ListView) interests.getView().findViewById(R.id.interest_list);
        app.idle();
        for (int i = 0; i < list.getCount(); i++) {
            if (interest.equals(list.getItemAtPosition(i))) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
            }
        }
    }

    /** GETs the member from the stand-in server's own API with its token. */
    private HttpURLConnection memberRequest(String msisdn, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(app.app().getString(R.string.api_base_url)
                + "v1/loyalty_clubs/" + app.app().getString(R.string.api_loyalty_club)
                + "/members/" + msisdn).openConnection();
        connection.setRequestProperty("X-Member-Token", token);
        return connection;
    }

    private JsonObject member(String msisdn, String token) throws Exception {
        HttpURLConnection connection = memberRequest(msisdn, token);
        assertEquals(200, connection.getResponseCode());
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))
                .getAsJsonObject().getAsJsonObject("properties");
    }
}
