/*
 * Adapts the Retrofit loyalty endpoint to Api. The filter is sent as the menuItem query parameter,
 * and each response collection is turned into a single list of its items, typed as
 * ArticleCategory. Network and parsing errors pass through the returned Observable unchanged.
 */
package no.dravanor.loyaltyapp.components.articles.api.loyalty;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.articles.api.Api;
import no.dravanor.loyaltyapp.components.articles.api.ArticleCategory;
import no.dravanor.loyaltyapp.components.articles.api.loyalty.rro.ArticleCategoryRRO;
import no.dravanor.loyaltyapp.components.networking2.model.ZendCollectionRRO;

import rx.Observable;
import rx.functions.Func1;

public class LoyaltyApiAdapter implements Api {

    private final LoyaltyApi api;

    public LoyaltyApiAdapter(LoyaltyApi api) {
        this.api = api;
    }

    @Override
    public Observable<List<ArticleCategory>> getCategories(String filter) {
        return api.getCategories(filter).flatMap(new Func1<ZendCollectionRRO<ArticleCategoryRRO>, Observable<List<ArticleCategory>>>() {
            @Override
            public Observable<List<ArticleCategory>> call(ZendCollectionRRO<ArticleCategoryRRO> categoryCollection) {
                // The items are copied into a new ArrayList, so the result is typed as
                // ArticleCategory and is a separate list from the one held by the response object.
                List<ArticleCategory> categories = new ArrayList<>(categoryCollection.getItems());
                return Observable.just(categories);
            }
        });
    }
}
