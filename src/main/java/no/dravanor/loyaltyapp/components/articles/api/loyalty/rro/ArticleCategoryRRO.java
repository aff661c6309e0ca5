/*
 * Gson-mapped article category from the loyalty feed, exposed through the ArticleCategory
 * interface. The fields are set once, by Gson or the constructor, and never changed afterwards.
 * getArticles hands back the same ArticleRRO elements in a new list typed as Article.
 */
package no.dravanor.loyaltyapp.components.articles.api.loyalty.rro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import no.dravanor.loyaltyapp.components.articles.api.Article;
import no.dravanor.loyaltyapp.components.articles.api.ArticleCategory;

/**
 * Loyalty article category: {"id", "name", "articles": [ArticleRRO]}.
 */
public class ArticleCategoryRRO implements ArticleCategory {

    @Expose
    @SerializedName("id")
    private final int id;

    @Expose
    @SerializedName("name")
    private final String name;

    @Expose
    @SerializedName("articles")
    private final List<ArticleRRO> articles;

    public ArticleCategoryRRO(int id, String name, List<ArticleRRO> articles) {
        this.id = id;
        this.name = name;
        this.articles = articles;
    }

    /**
     * The int is boxed on return, so callers of the interface never get a null id.
     */
    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<Article> getArticles() {
        // A null field becomes an empty list. Otherwise a new ArrayList is returned, so adding to
        // it or removing from it leaves this category's own list untouched.
        return articles == null ? Collections.<Article>emptyList() : new ArrayList<Article>(articles);
    }
}
