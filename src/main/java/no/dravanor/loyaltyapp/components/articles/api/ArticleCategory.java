/*
 * Read-only view of one category: its id, name and the articles it holds.
 */
package no.dravanor.loyaltyapp.components.articles.api;

import java.util.List;

public interface ArticleCategory {

    Integer getId();

    String getName();

    List<Article> getArticles();
}
