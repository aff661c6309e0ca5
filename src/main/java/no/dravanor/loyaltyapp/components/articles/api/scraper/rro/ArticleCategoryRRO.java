/*
 * Gson-mapped body of the news endpoint: the JSON array under the news key becomes the article
 * list. The id is always -1 and the name is always scraper, because they are constants rather than
 * response fields.
 */
package no.dravanor.loyaltyapp.components.articles.api.scraper.rro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import no.dravanor.loyaltyapp.components.articles.api.Article;
import no.dravanor.loyaltyapp.components.articles.api.ArticleCategory;

public class ArticleCategoryRRO implements ArticleCategory {

    @Expose
    @SerializedName("news")
    private final List<ArticleRRO> articles;

    private static final String NAME = "scraper";
    private static final Integer ID = -1;

    public ArticleCategoryRRO(List<ArticleRRO> articles) {
        this.articles = articles;
    }

    @Override
    public Integer getId() {
        return ID;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public List<Article> getArticles() {
        // A missing or null news key gives the immutable Collections.emptyList. Otherwise a fresh
        // copy is returned, which widens ArticleRRO to Article and keeps callers from changing the
        // stored list.
        return articles == null ? Collections.<Article>emptyList() : new ArrayList<Article>(articles);
    }
}
