/*
 * Factory that asks the CategoriesModule for a categories interactor each time get() is called,
 * resolving the ArticlesManager from its provider at that moment. Nothing is stored, so two get()
 * calls produce two separate interactors, each built with the module's filter.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.modules;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.articles.ConnectableInteractor;
import no.dravanor.loyaltyapp.components.articles.api.ArticleCategory;
import no.dravanor.loyaltyapp.components.articles.api.ArticlesManager;

public final class CategoriesModule_ProvideGetCategoriesInteractorFactory implements Factory<ConnectableInteractor<List<ArticleCategory>>> {
  private final CategoriesModule module;
  private final Provider<ArticlesManager> articlesManagerProvider;

  /**
   * These asserts catch null arguments only when assertions are enabled at runtime.
   */
  public CategoriesModule_ProvideGetCategoriesInteractorFactory(CategoriesModule module, Provider<ArticlesManager> articlesManagerProvider) {  
    assert module != null;
    this.module = module;
    assert articlesManagerProvider != null;
    this.articlesManagerProvider = articlesManagerProvider;
  }

  @Override
  public ConnectableInteractor<List<ArticleCategory>> get() {  
    // A null from the module is turned into a NullPointerException here instead of being handed to
    // the caller.
    final ConnectableInteractor<List<ArticleCategory>> result = module.provideGetCategoriesInteractor(articlesManagerProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<ConnectableInteractor<List<ArticleCategory>>> create(CategoriesModule module, Provider<ArticlesManager> articlesManagerProvider) {  
    return new CategoriesModule_ProvideGetCategoriesInteractorFactory(module, articlesManagerProvider);
  }
}
