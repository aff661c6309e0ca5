/*
 * Carries a filter string fixed at construction and builds a GetCategoriesInteractor from the
 * injected ArticlesManager with that filter, exposing it only through the ConnectableInteractor
 * interface for lists of categories.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.modules;

import java.util.List;

import no.dravanor.loyaltyapp.components.articles.ConnectableInteractor;
import no.dravanor.loyaltyapp.components.articles.api.ArticleCategory;
import no.dravanor.loyaltyapp.components.articles.api.ArticlesManager;
import no.dravanor.loyaltyapp.components.articles.categories.GetCategoriesInteractor;

public class CategoriesModule {

    private final String filter;

    public CategoriesModule(String filter) {
        this.filter = filter;
    }

    public ConnectableInteractor<List<ArticleCategory>> provideGetCategoriesInteractor(ArticlesManager articlesManager) {
        return new GetCategoriesInteractor(articlesManager, filter);
    }
}
