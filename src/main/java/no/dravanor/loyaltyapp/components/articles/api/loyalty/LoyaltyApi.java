/*
 * Retrofit declaration of the loyalty categories call: a GET to /mobile/categories that sends
 * menuItem as a query parameter and returns a collection wrapper of category records. Retrofit
 * leaves a null menuItem out of the URL.
 */
package no.dravanor.loyaltyapp.components.articles.api.loyalty;

import no.dravanor.loyaltyapp.components.articles.api.loyalty.rro.ArticleCategoryRRO;
import no.dravanor.loyaltyapp.components.networking2.model.ZendCollectionRRO;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface LoyaltyApi {
    @GET("/mobile/categories")
    Observable<ZendCollectionRRO<ArticleCategoryRRO>> getCategories(@Query("menuItem") String menuItem);
}
