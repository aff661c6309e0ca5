package no.dravanor.loyaltyapp.components.identity.profile;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
        app.setConnected(false);
        profile.findViewById(R.id.submit).performClick();
        app.idle();
        assertFormUsable(profile, submit(profile, "fragments.personal_details"));
        app.setConnected(true);
        submit(profile, "fragments.personal_details").performClick();
        waitForToast(R.string.profile_updated);

        profile.findViewById(R.id.open_interests).performClick();
        app.waitFor("the interests step", () -> submit(profile, "fragments.interests") != null);
        app.setConnected(false);
        submit(profile, "fragments.interests").performClick();
        app.idle();
        assertFormUsable(profile, submit(profile, "fragments.interests"));
        app.setConnected(true);
        submit(profile, "fragments.interests").performClick();
        waitForToast(R.string.interests_updated);
    }

    @Test
    public void aSaveTheServerRefusesKeepsTheForm() throws Exception {
        Activity profile = openProfile();
        app.sendToken("4741234567");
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

    private void waitForToast(int text) {
        app.waitFor("the toast " + app.app().getString(text),
                () -> app.app().getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }
}
