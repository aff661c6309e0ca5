/*
 * Adapts the scraper news endpoint to Api. Each response is one category of scraped articles, and
 * it is wrapped in a one-element list so callers get the same List shape as from other Api
 * sources. Errors from the request pass through the Observable unchanged.
 */
package no.dravanor.loyaltyapp.components.articles.api.scraper;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.articles.api.Api;
import no.dravanor.loyaltyapp.components.articles.api.ArticleCategory;
import no.dravanor.loyaltyapp.components.articles.api.scraper.rro.ArticleCategoryRRO;

import rx.Observable;
import rx.functions.Func1;

public class ScraperApiAdapter implements Api {

    private final ScraperApi api;

    public ScraperApiAdapter(ScraperApi api) {
        this.api = api;
    }

    @Override
    public Observable<List<ArticleCategory>> getCategories(String filter) {
        return api.getArticles().flatMap(new Func1<ArticleCategoryRRO, Observable<List<ArticleCategory>>>() {
            @Override
            public Observable<List<ArticleCategory>> call(ArticleCategoryRRO category) {
                List<ArticleCategory> categories = new ArrayList<>();
                categories.add(category);

                return Observable.just(categories);
            }
        });
    }
}
