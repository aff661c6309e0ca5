/*
 * Derives one category's article list from the categories stream of a ConnectableInteractor: each
 * emitted category list is flattened into single categories, those whose id equals categoryId are
 * kept, and each match emits its articles. The IO and Android main-thread schedulers are handed to
 * the Interactor base.
 */
package no.dravanor.loyaltyapp.components.articles.categories;

import java.util.List;

import no.dravanor.loyaltyapp.components.articles.ConnectableInteractor;
import no.dravanor.loyaltyapp.components.articles.Interactor;
import no.dravanor.loyaltyapp.components.articles.api.Article;
import no.dravanor.loyaltyapp.components.articles.api.ArticleCategory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetArticlesInteractor extends Interactor<List<Article>> {

    private final Integer categoryId;
    private final ConnectableInteractor<List<ArticleCategory>> getCategoriesInteractor;

    public GetArticlesInteractor(ConnectableInteractor<List<ArticleCategory>> getCategoriesInteractor, Integer categoryId) {
        super(Schedulers.io(), AndroidSchedulers.mainThread());
        this.getCategoriesInteractor = getCategoriesInteractor;
        this.categoryId = categoryId;
    }

    @Override
    protected Observable<List<Article>> getObservable() {
        // A list with no matching category emits nothing, and a list holding two categories with
        // that id emits two article lists.
        return getCategoriesInteractor.execute()
                .flatMap(new Func1<List<ArticleCategory>, Observable<ArticleCategory>>() {
                    @Override
                    public Observable<ArticleCategory> call(List<ArticleCategory> categories) {
                        return Observable.from(categories);
                    }
                })
                .filter(new Func1<ArticleCategory, Boolean>() {
                    @Override
                    public Boolean call(ArticleCategory category) {
                        // categoryId is the receiver of equals, so it must not be null; a null
                        // category id simply fails the test.
                        return categoryId.equals(category.getId());
                    }
                })
                .map(new Func1<ArticleCategory, List<Article>>() {
                    @Override
                    public List<Article> call(ArticleCategory category) {
                        return category.getArticles();
                    }
                });
    }
}
