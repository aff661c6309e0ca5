/*
 * Source of article categories, emitted asynchronously as one list for a given filter string.
 */
package no.dravanor.loyaltyapp.components.articles.api;

import java.util.List;

import rx.Observable;

public interface Api {
    Observable<List<ArticleCategory>> getCategories(String filter);
}
