/*
 * Checks how the app starts: a first run shows the welcome pages and then login, a stored session
 * goes straight to the main screen, and the drawer's booking entry opens a web page. Each test
 * starts the launcher through AppRule and follows the activities it starts.
 */
package no.dravanor.loyaltyapp.snapdrive;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import no.dravanor.loyaltyapp.components.coupons.collections.CollectionsActivity;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.welcome.WelcomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    @Rule public final AppRule app = new AppRule();

    @Test
    public void firstRunShowsTheWelcomePagesWhoseButtonLeadsOnAndIsRemembered() {
        // Kept so the welcome screen's result can be handed back to it.
        Activity launcher = app.start();
        Activity welcome = app.next();
        assertTrue(welcome instanceof WelcomeActivity);
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.pager);
        // There are three welcome pages, and the first page's description is checked.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(app.app().getString(R.string.welcome_page_1), AppRule.text(pager.getChildAt(0), R.id.description));

        welcome.findViewById(R.id.button).performClick();
        // The launcher moves on once it receives welcome's result.
        app.returnResult(launcher, welcome);
        assertTrue(app.next() instanceof LoginActivity);

        // A second start goes straight to login, which shows that pressing the welcome button was
        // remembered.
        app.start();
        assertTrue(app.next() instanceof LoginActivity);
    }

    @Test
    public void startingWithAStoredSessionSkipsLogin() throws Exception {
        app.storeSession("41234567");
        Activity main = app.startPastWelcome();
        assertTrue(main instanceof CollectionsActivity);
        assertFalse(AppRule.drawerEntries(main).contains(app.app().getString(R.string.login_title)));
    }

    @Test
    public void theDrawerOpensTheBookingPageWhichLoadsItsUrl() throws Exception {
        app.storeSession("41234567");
        Activity web = app.openFromDrawer(app.startPastWelcome(), R.string.title_webview_activity);
        assertTrue(web instanceof WebViewActivity);
        WebView webView = (WebView) web.findViewById(R.id.web_view);
        assertEquals("http://www.driving-school.example/bestill-time/", shadowOf(webView).getLastLoadedUrl());

        // With no app on the device for a phone link, the link is ignored.
        shadowOf(app.app()).checkActivities(true);
        // True means the client handled the URL instead of letting the web view load it, and the
        // screen stays open.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:+4722000001"));
        assertFalse(web.isFinishing());
    }
}
