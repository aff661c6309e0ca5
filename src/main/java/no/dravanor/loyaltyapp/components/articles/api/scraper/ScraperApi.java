/*
 * Retrofit declaration of a GET to /api/news whose response body is a single article category.
 */
package no.dravanor.loyaltyapp.components.articles.api.scraper;

import no.dravanor.loyaltyapp.components.articles.api.scraper.rro.ArticleCategoryRRO;

import retrofit2.http.GET;

import rx.Observable;

public interface ScraperApi {
    @GET("/api/news")
    Observable<ArticleCategoryRRO> getArticles();
}
