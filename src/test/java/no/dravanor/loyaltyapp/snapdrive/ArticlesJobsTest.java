/*
 * Drives the articles screens through AppRule against the stub server. Each test stores or skips a
 * session, opens the articles entry from the drawer and reads what the tabs, pager and rows show.
 * The tests cover unread ribbons, an article opened in a web view with the member's headers, the
 * sign-in prompt when there is no session, and the error state after the stored token goes stale.
 * The titles and row helpers look up the shown page again on every poll, because the page the
 * pager rests on can change while it loads or scrolls.
 */
package no.dravanor.loyaltyapp.snapdrive;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import no.dravanor.loyaltyapp.components.articles.WebDetailsActivity;
import no.dravanor.loyaltyapp.components.articles.api.loyalty.rro.ArticleRRO;
import no.dravanor.loyaltyapp.components.articles.categories.ArticleCategoriesActivity;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;

import static no.dravanor.loyaltyapp.snapdrive.AppRule.rowTexts;
import static no.dravanor.loyaltyapp.snapdrive.AppRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticlesJobsTest {
    @Rule public final AppRule app = new AppRule();

    @Test
    @Config(qualifiers = "h1200dp") // tall enough to show the three rows of the first page
    public void theArticlesEntryShowsTheCategoriesAsPagesWithTheirArticlesMarkingTheUnread() throws Exception {
        // The token header below is read back from the server for this same member, so it matches
        // the session stored here.
        app.storeSession("41234567");
        // Opening an article's page with the member's headers, as its screen does, marks it read.
        assertEquals(200, app.request("mobile/articles/13", null, "X-Msisdn", "4741234567",
                "X-Member-Token", app.server().lastToken("4741234567")).getResponseCode());
        Activity articles = app.openFromDrawer(app.startPastWelcome(), R.string.article_categories_title);
        assertTrue(articles instanceof ArticleCategoryActivity);
        ViewPager pager = (ViewPager) articles.findViewById(R.id.contentView);
        // The rows arrive asynchronously, so the test polls until three are laid out; titles
        // returns fewer before then.
        app.waitFor("the first page's rows", () -> titles(pager).size() == 3);

        TabLayout tabs = (TabLayout) articles.findViewById(R.id.tabs);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(2, tabs.getTabCount());
        assertEquals("Nyheter", tabs.getTabAt(0).getText().toString());
        assertEquals("Tips", tabs.getTabAt(1).getText().toString());
        assertEquals(Arrays.asList("Nye åpningstider", "Ny butikk i Bergen", "Slik samler du poeng"), titles(pager));
        RecyclerView page = (RecyclerView) app.shownPage(pager);
        for (int i = 0; i < 3; i++) {
            // Rows 0 and 1 must show the unread ribbon and row 2 must not, so row 2 is expected to
            // be the article the request to article 13 above marked read.
            assertEquals(i < 2 ? View.VISIBLE : View.GONE, page.getChildAt(i).findViewById(R.id.ribbon).getVisibility());
        }

        // selectTab clicks the tab view directly, and the wait runs until the pager rests on the
        // second page and it shows exactly one row.
        AppRule.selectTab(tabs, 1);
        app.waitFor("the second page's rows", () -> titles(pager).equals(Arrays.asList("Fem tips for turen")));
    }

    @Test
    public void aSignedInMemberOpensAnArticleOnItsPageWithItsTitle() throws Exception {
        app.storeSession("41234567");
        Activity articles = app.openFromDrawer(app.startPastWelcome(), R.string.article_categories_title);
        row(articles, "Ny butikk i Bergen").performClick();

        Activity details = app.next();
        assertTrue(details instanceof WebDetailsActivity);
        assertEquals("Ny butikk i Bergen", ((AppCompatActivity) details).getSupportActionBar().getTitle().toString());
        WebView webView = (WebView) details.findViewById(R.id.web_view);
        // The shadow reports what the web view loaded: the article's address under the configured
        // base url, with the member's number sent as X-Msisdn.
        assertEquals(app.app().getString(R.string.api_base_url) + "mobile/articles/12", shadowOf(webView).getLastLoadedUrl());
        assertEquals("4741234567", shadowOf(webView).getLastAdditionalHttpHeaders().get("X-Msisdn"));

        // A feed address with a space in it opens too, percent-encoded.
        String spaced = app.app().getString(R.string.api_base_url) + "mobile/articles/12?title=Ny butikk";
        ((ArticleCategoriesActivity) articles).onItemClicked(null, new ArticleRRO(12, "Ny butikk i Bergen", spaced, null, false), 1);
        WebView next = (WebView) app.next().findViewById(R.id.web_view);
        assertEquals(spaced.replace(" ", "%20"), shadowOf(next).getLastLoadedUrl());
    }

    @Test
    public void withoutASessionOpeningAnArticleAsksToSignIn() {
        Activity login = app.startPastWelcome();
        login.findViewById(R.id.skip).performClick();
        Activity articles = app.openFromDrawer(app.next(), R.string.article_categories_title);
        row(articles, "Nye åpningstider").performClick();

        // The question dialog is found by its fragment tag and waited for; its positive button
        // must start the login screen.
        app.dialog(articles, "LoginConfirmationDialogFragment").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(app.next() instanceof LoginActivity);
    }

    @Test
    public void aRefusedRequestShowsTheErrorState() throws Exception {
        app.storeSession("41234567");
        Activity main = app.startPastWelcome();
        // A new SMS token, as a sign-in on another phone asks for, makes the stored one stale.
        app.sendToken("4741234567");
        // The articles request goes out with the stale token, and the wait below runs until the
        // refusal makes the error view visible.
        Activity articles = app.openFromDrawer(main, R.string.article_categories_title);

        View error = articles.findViewById(R.id.errorView);
        app.waitFor("the error view", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(app.app().getString(R.string.unauthorized_error), text(articles, R.id.errorView));
        assertEquals(View.GONE, articles.findViewById(R.id.contentView).getVisibility());
    }

    /** The titles of the rows on the page the pager shows. */
    private List<String> titles(ViewPager pager) {
        // shownPage waits until the pager rests on a page, and that page is a list whose rows have
        // a title view.
        return rowTexts((RecyclerView) app.shownPage(pager), R.id.title);
    }

    private View row(Activity articles, String title) {
        ViewPager pager = (ViewPager) articles.findViewById(R.id.contentView);
        // A supplier is passed so that each poll reads the current page instead of holding a list
        // from before it loaded.
        return app.row(() -> (RecyclerView) app.shownPage(pager), R.id.title, title);
    }
}
