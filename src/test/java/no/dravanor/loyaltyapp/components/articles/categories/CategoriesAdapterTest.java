/*
 * Checks how CategoriesAdapter picks the page for a list holding one category with one article. A
 * signed-in member gets a WebViewFragment for that article, and a guest gets a CategoryFragment
 * that lists it. The adapter reads the session through a SessionProvider lambda, so each case
 * builds its own adapter around a fixed session or around null.
 */
package no.dravanor.loyaltyapp.components.articles.categories;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import no.dravanor.loyaltyapp.components.articles.ArticleDetailsLoader;
import no.dravanor.loyaltyapp.components.articles.api.ArticleCategory;
import no.dravanor.loyaltyapp.components.articles.api.loyalty.AuthInterceptor;
import no.dravanor.loyaltyapp.components.articles.api.loyalty.rro.ArticleCategoryRRO;
import no.dravanor.loyaltyapp.components.articles.api.loyalty.rro.ArticleRRO;
import no.dravanor.loyaltyapp.components.common.ui.web.WebViewFragment;
import no.dravanor.loyaltyapp.components.identity.MsisdnParser;
import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;
import no.dravanor.loyaltyapp.components.identity.core.UserSession;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CategoriesAdapterTest {
    /**
     * Article fixtures that point at the same local host the loader is built with; FIRST's URL
     * carries a query with a space in it.
     */
    private static final ArticleRRO FIRST = new ArticleRRO(11, "First", "http://localhost:8089/mobile/articles/11?title=First news", null, false);
    private static final ArticleRRO SECOND = new ArticleRRO(12, "Second", "http://localhost:8089/mobile/articles/12", null, true);

    @Test
    public void aSingleCategoryWithOneArticleIsThatArticlesPageForAMemberAndItsListOtherwise() {
        ArticleCategory single = new ArticleCategoryRRO(1, "News", Collections.singletonList(FIRST));

        CategoriesAdapter member = adapter(signedIn());
        member.setItems(Collections.singletonList(single));
        assertTrue(member.getItem(0) instanceof WebViewFragment);

        // This is the same single-category list, but the session is null, and the expected page is
        // the category's own list.
        CategoriesAdapter guest = adapter(null);
        guest.setItems(Collections.singletonList(single));
        assertTrue(guest.getItem(0) instanceof CategoryFragment);
    }

    /**
     * Builds an adapter whose SessionProvider always returns the given session, which is null for
     * a guest. The loader gets that same provider through AuthInterceptor, so requests and the
     * adapter see the same session.
     */
    private static CategoriesAdapter adapter(final UserSession session) {
        SessionProvider sessions = () -> session;
        ArticleDetailsLoader loader = new ArticleDetailsLoader("http://localhost:8089/", new AuthInterceptor("key", sessions));
        // The first constructor argument is null; getItem is exercised without it.
        return new CategoriesAdapter(null, loader, sessions);
    }

    private static UserSession signedIn() {
        // forgivingParse on the configured parser accepts these eight digits as a Norwegian
        // number, as MsisdnParserTest also checks.
        Msisdn msisdn = MsisdnParser.getConfiguredInstance().forgivingParse("41234567");
        return new UserSession() {
            @Override
            public Msisdn getMsisdn() {
                return msisdn;
            }

            @Override
            public String getPassword() {
                return "1234";
            }
        };
    }
}
