/*
 * Fills the injectable fields of a CategoryFragment: the Fragment supertype's members first, then
 * the articles adapter and the articles interactor, each taken from its Provider at injection
 * time. create is a static factory for the same constructor.
 */
package no.dravanor.loyaltyapp.components.articles.categories;

import android.app.Fragment;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.articles.Interactor;
import no.dravanor.loyaltyapp.components.articles.api.Article;

public final class CategoryFragment_MembersInjector implements MembersInjector<CategoryFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<ArticlesAdapter> adapterProvider;
  private final Provider<Interactor<List<Article>>> getArticlesInteractorProvider;

  public CategoryFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<ArticlesAdapter> adapterProvider,
      Provider<Interactor<List<Article>>> getArticlesInteractorProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider shows up
    // later, at injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert getArticlesInteractorProvider != null;
    this.getArticlesInteractorProvider = getArticlesInteractorProvider;
  }

  @Override
  public void injectMembers(CategoryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection comes first so fields declared higher up are set before this class's
    // own; each get call may hand out a fresh or shared instance, as its provider decides.
    supertypeInjector.injectMembers(instance);
    instance.adapter = adapterProvider.get();
    instance.getArticlesInteractor = getArticlesInteractorProvider.get();
  }

  public static MembersInjector<CategoryFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<ArticlesAdapter> adapterProvider,
      Provider<Interactor<List<Article>>> getArticlesInteractorProvider) {
    return new CategoryFragment_MembersInjector(
        supertypeInjector, adapterProvider, getArticlesInteractorProvider);
  }
}
