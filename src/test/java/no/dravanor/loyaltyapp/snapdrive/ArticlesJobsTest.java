package no.dravanor.loyaltyapp.snapdrive;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import no.dravanor.loyaltyapp.components.articles.WebDetailsActivity;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticlesJobsTest {
    @Rule public final AppRule app = new AppRule();

    @Test
    @Config(qualifiers = "h1200dp") // tall enough to show the three rows of the first page
    public void theArticlesEntryShowsTheCategoriesAsPagesWithTheirArticles() throws Exception {
        app.storeSession("41234567");
        Activity articles = app.openFromDrawer(app.startPastWelcome(), R.string.article_categories_title);
        assertTrue(articles instanceof ArticleCategoryActivity);

        List<List<String>> pages = pages(articles);
        TabLayout tabs = (TabLayout) articles.findViewById(R.id.tabs);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(2, tabs.getTabCount());
        assertEquals("Nyheter", tabs.getTabAt(0).getText().toString());
        assertEquals("Tips", tabs.getTabAt(1).getText().toString());
        assertEquals(Arrays.asList(
                Arrays.asList("Nye åpningstider", "Ny butikk i Bergen", "Slik samler du poeng"),
                Arrays.asList("Fem tips for turen")), pages);
    }

    @Test
    public void aSignedInMemberOpensAnArticleOnItsPageWithItsTitle() throws Exception {
        app.storeSession("41234567");
        Activity articles = app.openFromDrawer(app.startPastWelcome(), R.string.article_categories_title);
        pages(articles);
        row(articles, "Ny butikk i Bergen").performClick();

        Activity details = app.next();
        assertTrue(details instanceof WebDetailsActivity);
        assertEquals("Ny butikk i Bergen", ((AppCompatActivity) details).getSupportActionBar().getTitle().toString());
        WebView webView = (WebView) details.findViewById(R.id.web_view);
        assertEquals(app.app().getString(R.string.api_base_url) + "mobile/articles/12", shadowOf(webView).getLastLoadedUrl());
        assertEquals("4741234567", shadowOf(webView).getLastAdditionalHttpHeaders().get("X-Msisdn"));
    }

    @Test
    public void withoutASessionOpeningAnArticleAsksToSignIn() {
        Activity login = app.startPastWelcome();
        login.findViewById(R.id.skip).performClick();
        Activity articles = app.openFromDrawer(app.next(), R.string.article_categories_title);
        pages(articles);
        row(articles, "Fem tips for turen").performClick();

        DialogFragment[] dialog = new DialogFragment[1];
        app.waitFor("the sign-in dialog", () -> (dialog[0] = (DialogFragment) articles.getFragmentManager()
                .findFragmentByTag("LoginConfirmationDialogFragment")) != null);
        ((AlertDialog) dialog[0].getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(app.next() instanceof LoginActivity);
    }

    @Test
    public void aRefusedRequestShowsTheErrorState() throws Exception {
        app.storeSession("41234567");
        Activity main = app.startPastWelcome();
        // A new SMS token, as a sign-in on another phone asks for, makes the stored one stale.
        String stored = app.server().lastToken("4741234567");
        while (stored.equals(app.server().lastToken("4741234567"))) {
            app.sendToken("4741234567");
        }
        Activity articles = app.openFromDrawer(main, R.string.article_categories_title);

        TextView error = (TextView) articles.findViewById(R.id.errorView);
        app.waitFor("the error view", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(app.app().getString(R.string.unauthorized_error), error.getText().toString());
        assertEquals(View.GONE, articles.findViewById(R.id.contentView).getVisibility());
    }

    /** Waits for the pages the pager keeps to show their rows; returns each page's titles, left to right. */
    private List<List<String>> pages(Activity articles) {
        ViewPager pager = (ViewPager) articles.findViewById(R.id.contentView);
        List<List<String>> pages = new ArrayList<>();
        app.waitFor("the article rows", () -> {
            pages.clear();
            List<View> children = new ArrayList<>();
            for (int i = 0; i < pager.getChildCount(); i++) {
                children.add(pager.getChildAt(i));
            }
            children.sort(Comparator.comparingInt(View::getLeft));
            for (View child : children) {
                RecyclerView list = (RecyclerView) child;
                List<String> titles = new ArrayList<>();
                for (int i = 0; i < list.getChildCount(); i++) {
                    titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
                }
                pages.add(titles);
            }
            // From the first page the pager keeps it and its neighbours up to the offscreen limit.
            int kept = Math.min(pager.getAdapter().getCount(), pager.getOffscreenPageLimit() + 1);
            return kept > 0 && pages.size() == kept && !pages.contains(new ArrayList<String>());
        });
        return pages;
    }

    private View row(Activity articles, String title) {
        ViewPager pager = (ViewPager) articles.findViewById(R.id.contentView);
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = (RecyclerView) pager.getChildAt(i);
            for (int j = 0; j < list.getChildCount(); j++) {
                View row = list.getChildAt(j);
                if (((TextView) row.findViewById(R.id.title)).getText().toString().equals(title)) {
                    return row;
                }
            }
        }
        throw new AssertionError("no row " + title);
    }
}
