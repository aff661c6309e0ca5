/*
 * Data manager for articles. It passes its NetworkController to the NetworkDataManager superclass
 * and forwards each category request, filter included, unchanged to the Api it was built with,
 * such as the loyalty or scraper adapter.
 */
package no.dravanor.loyaltyapp.components.articles.api;

import java.util.List;

import no.dravanor.loyaltyapp.components.networking2.NetworkController;
import no.dravanor.loyaltyapp.components.networking2.NetworkDataManager;

import rx.Observable;

public class ArticlesManager extends NetworkDataManager {

    private final Api api;

    public ArticlesManager(NetworkController dataChecker, Api api) {
        super(dataChecker);
        this.api = api;
    }

    public Observable<List<ArticleCategory>> getCategories(String filter) {
        return api.getCategories(filter);
    }
}
