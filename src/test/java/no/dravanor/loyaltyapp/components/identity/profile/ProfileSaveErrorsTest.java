package no.dravanor.loyaltyapp.components.identity.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.snapdrive.AppRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A save that fails leaves the profile form on screen with its button ready for another try. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSaveErrorsTest {
    @Rule public final AppRule app = new AppRule();

    @Test
    public void offlineSavesOfDetailsAndInterestsKeepTheFormAndGoThroughOnceOnline() throws Exception {
        Activity profile = openProfile();
        setConnected(false);
        profile.findViewById(R.id.submit).performClick();
        app.idle();
        assertFormUsable(profile, submit(profile, "fragments.personal_details"));
        setConnected(true);
        submit(profile, "fragments.personal_details").performClick();
        waitForToast(R.string.profile_updated);

        profile.findViewById(R.id.open_interests).performClick();
        app.waitFor("the interests step", () -> submit(profile, "fragments.interests") != null);
        setConnected(false);
        submit(profile, "fragments.interests").performClick();
        app.idle();
        assertFormUsable(profile, submit(profile, "fragments.interests"));
        setConnected(true);
        submit(profile, "fragments.interests").performClick();
        waitForToast(R.string.interests_updated);
    }

    @Test
    public void aSaveTheServerRefusesKeepsTheForm() throws Exception {
        Activity profile = openProfile();
        sendNewToken("4741234567");
        profile.findViewById(R.id.submit).performClick();
        waitForToast(R.string.error_invalid_password);
        assertFormUsable(profile, submit(profile, "fragments.personal_details"));
    }

    private Activity openProfile() throws Exception {
        app.storeSession("41234567");
        Activity profile = app.openFromDrawer(app.startPastWelcome(), R.string.profile_title);
        app.waitFor("the profile form", () -> {
            EditText name = (EditText) profile.getWindow().getDecorView().findViewWithTag("field:first_name");
            return name != null && name.length() > 0;
        });
        return profile;
    }

    private void assertFormUsable(Activity profile, View submit) {
        assertEquals(View.VISIBLE, profile.findViewById(R.id.contentView).getVisibility());
        assertTrue(profile.findViewById(R.id.errorView).getVisibility() != View.VISIBLE);
        assertTrue(submit.isEnabled());
    }

    private static View submit(Activity profile, String fragmentTag) {
        android.app.Fragment fragment = profile.getFragmentManager().findFragmentByTag(fragmentTag);
        return fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(R.id.submit);
    }

    /** Switches every network on or off and lets the app's connectivity receiver hear of it. */
    private void setConnected(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo network : manager.getAllNetworkInfo()) {
            shadowOf(manager).setNetworkInfo(network.getType(), ShadowNetworkInfo.newInstance(
                    connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                    network.getType(), 0, true, connected));
        }
        app.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.idle();
    }

    /** Has the stand-in send a new SMS token, so the one the app holds no longer counts. */
    private void sendNewToken(String msisdn) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(app.app().getString(R.string.api_base_url)
                + "v1/loyalty_clubs/" + app.app().getString(R.string.api_loyalty_club)
                + "/members/" + msisdn + "/send_token").openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("X-Customer-Public-Token", app.app().getString(R.string.api_public_token));
        connection.setDoOutput(true);
        connection.getOutputStream().write("{}".getBytes("UTF-8"));
        assertEquals(200, connection.getResponseCode());
    }

    private void waitForToast(int text) {
        app.waitFor("the toast " + app.app().getString(text),
                () -> app.app().getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }
}
