/*
 * Wraps ArticlesManager.getCategories as a ConnectableInteractor, passing the stored filter string
 * unchanged on each getObservable call and handing the IO and Android main-thread schedulers to
 * the base class.
 */
package no.dravanor.loyaltyapp.components.articles.categories;

import java.util.List;

import no.dravanor.loyaltyapp.components.articles.ConnectableInteractor;
import no.dravanor.loyaltyapp.components.articles.api.ArticleCategory;
import no.dravanor.loyaltyapp.components.articles.api.ArticlesManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetCategoriesInteractor extends ConnectableInteractor<List<ArticleCategory>> {

    private final ArticlesManager dataManager;
    private final String filter;

    public GetCategoriesInteractor(ArticlesManager articlesManager, String filter) {
        super(Schedulers.io(), AndroidSchedulers.mainThread());
        this.dataManager = articlesManager;
        this.filter = filter;
    }

    @Override
    public Observable<List<ArticleCategory>> getObservable() {
        // The observable comes straight from the manager, so what the filter selects is whatever
        // getCategories applies.
        return dataManager.getCategories(filter);
    }
}
