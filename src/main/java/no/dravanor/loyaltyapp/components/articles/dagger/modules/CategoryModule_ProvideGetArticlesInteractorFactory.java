/*
 * Factory that builds the articles interactor for one category: get() obtains a categories
 * interactor from its provider and passes it to CategoryModule.provideGetArticlesInteractor, which
 * binds it to the module's category id. The result is exposed as a plain Interactor over a list of
 * articles, and a new one is requested from the module on every get().
 */
package no.dravanor.loyaltyapp.components.articles.dagger.modules;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.articles.ConnectableInteractor;
import no.dravanor.loyaltyapp.components.articles.Interactor;
import no.dravanor.loyaltyapp.components.articles.api.Article;
import no.dravanor.loyaltyapp.components.articles.api.ArticleCategory;

public final class CategoryModule_ProvideGetArticlesInteractorFactory implements Factory<Interactor<List<Article>>> {
  private final CategoryModule module;
  private final Provider<ConnectableInteractor<List<ArticleCategory>>> getCategoriesInteractorProvider;

  /**
   * Null arguments trip these asserts only when assertions are enabled; without them the failure
   * appears at the first get().
   */
  public CategoryModule_ProvideGetArticlesInteractorFactory(CategoryModule module, Provider<ConnectableInteractor<List<ArticleCategory>>> getCategoriesInteractorProvider) {  
    assert module != null;
    this.module = module;
    assert getCategoriesInteractorProvider != null;
    this.getCategoriesInteractorProvider = getCategoriesInteractorProvider;
  }

  @Override
  public Interactor<List<Article>> get() {  
    final Interactor<List<Article>> result = module.provideGetArticlesInteractor(getCategoriesInteractorProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<Interactor<List<Article>>> create(CategoryModule module, Provider<ConnectableInteractor<List<ArticleCategory>>> getCategoriesInteractorProvider) {  
    return new CategoryModule_ProvideGetArticlesInteractorFactory(module, getCategoriesInteractorProvider);
  }
}
