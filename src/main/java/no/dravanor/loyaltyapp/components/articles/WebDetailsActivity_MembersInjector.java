/*
 * Dagger members injector for WebDetailsActivity: it first runs the injector for the
 * AppCompatActivity supertype, then sets the articleDetailsLoader field from its provider. The
 * static create method builds an instance from the two injectors.
 */
package no.dravanor.loyaltyapp.components.articles;

import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebDetailsActivity_MembersInjector implements MembersInjector<WebDetailsActivity> {
  private final MembersInjector<AppCompatActivity> supertypeInjector;
  private final Provider<ArticleDetailsLoader> articleDetailsLoaderProvider;

  public WebDetailsActivity_MembersInjector(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<ArticleDetailsLoader> articleDetailsLoaderProvider) {
    // Both dependencies are checked with assertions, which take effect only when assertions are
    // enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert articleDetailsLoaderProvider != null;
    this.articleDetailsLoaderProvider = articleDetailsLoaderProvider;
  }

  @Override
  public void injectMembers(WebDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype's members are injected before this class's own field.
    supertypeInjector.injectMembers(instance);
    // Calls the provider on every injection. Whether that returns a new loader or a shared one
    // depends on the provider's binding.
    instance.articleDetailsLoader = articleDetailsLoaderProvider.get();
  }

  public static MembersInjector<WebDetailsActivity> create(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<ArticleDetailsLoader> articleDetailsLoaderProvider) {
    return new WebDetailsActivity_MembersInjector(supertypeInjector, articleDetailsLoaderProvider);
  }
}
