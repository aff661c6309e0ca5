/*
 * Turns a list of article categories into ViewPager pages, one CategoryFragment per category,
 * titled by category name. When there is exactly one category holding exactly one article and a
 * session exists, the page instead shows that article in a WebViewFragment loaded through the
 * ArticleDetailsLoader. The item id of that page is negated so it cannot share a fragment cache
 * entry with a category page.
 */
package no.dravanor.loyaltyapp.components.articles.categories;

import android.app.Fragment;
import android.app.FragmentManager;
import android.net.Uri;
import android.support.v13.app.FragmentPagerAdapter;

import java.net.URI;
import java.util.Collections;
import java.util.List;

import no.dravanor.loyaltyapp.components.articles.ArticleDetailsLoader;
import no.dravanor.loyaltyapp.components.articles.api.Article;
import no.dravanor.loyaltyapp.components.articles.api.ArticleCategory;
import no.dravanor.loyaltyapp.components.common.ui.web.WebViewFragment;
import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;

public class CategoriesAdapter extends FragmentPagerAdapter {

    private final ArticleDetailsLoader articleDetailsLoader;
    private final SessionProvider sessionProvider;
    private List<ArticleCategory> categories;

    public CategoriesAdapter(FragmentManager fragmentManager, ArticleDetailsLoader articleDetailsLoader, SessionProvider sessionProvider) {
        super(fragmentManager);
        this.articleDetailsLoader = articleDetailsLoader;
        this.sessionProvider = sessionProvider;
        categories = Collections.emptyList();
    }

    public void setItems(List<ArticleCategory> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        // Special case for a single category holding a single article
        if (isSingleArticle() && sessionProvider.getSession() != null) {
            // Uri.encode percent-encodes everything except unreserved characters and the listed
            // delimiters and '%', so a URL containing, say, spaces parses with URI.create while
            // its structure and existing escapes stay intact.
            URI articleUri = URI.create(Uri.encode(getSingleArticle().getUrl(), ":/?#@!$&'()*+,;=%"));
            WebViewFragment webViewFragment = new WebViewFragment();
            articleDetailsLoader.requestLoading(webViewFragment, articleUri);
            return webViewFragment;
        }

        return CategoryFragment.forCategory(getModel(position));
    }

    @Override
    public long getItemId(int position) {
        // Special case for a single category holding a single article
        if (isSingleArticle() && sessionProvider.getSession() != null && position == 0) {
            // FragmentPagerAdapter finds existing fragments by item id, so article id 42 becomes
            // -42, keeping the web page apart from a cached category fragment.
            int articleIdModifier = -1;
            return getSingleArticle().getId() * articleIdModifier;
        }

        return getModel(position).getId();
    }

    private boolean isSingleArticle() {
        return categories.size() == 1 && categories.get(0).getArticles().size() == 1;
    }

    private Article getSingleArticle() {
        return categories.get(0).getArticles().get(0);
    }

    public ArticleCategory getModel(int position) {
        return categories.get(position);
    }
}
