/*
 * Factory that creates an ArticlesAdapter on each get() by fetching a Picasso instance and a
 * default ImageAttr from their providers and handing them to
 * CategoryModule.provideArticlesAdapter. Whether those inputs are shared depends on the providers
 * passed to create; this class keeps no adapter of its own.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.modules;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.articles.categories.ArticlesAdapter;
import no.dravanor.loyaltyapp.components.networking2.model.ImageAttr;

public final class CategoryModule_ProvideArticlesAdapterFactory implements Factory<ArticlesAdapter> {
  private final CategoryModule module;
  private final Provider<Picasso> picassoProvider;
  private final Provider<ImageAttr> defaultImageProvider;

  /**
   * The asserts check for null arguments only when the JVM has assertions enabled.
   */
  public CategoryModule_ProvideArticlesAdapterFactory(CategoryModule module, Provider<Picasso> picassoProvider, Provider<ImageAttr> defaultImageProvider) {  
    assert module != null;
    this.module = module;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert defaultImageProvider != null;
    this.defaultImageProvider = defaultImageProvider;
  }

  @Override
  public ArticlesAdapter get() {  
    final ArticlesAdapter result = module.provideArticlesAdapter(picassoProvider.get(), defaultImageProvider.get());
    // Turns a null module result into a NullPointerException.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<ArticlesAdapter> create(CategoryModule module, Provider<Picasso> picassoProvider, Provider<ImageAttr> defaultImageProvider) {  
    return new CategoryModule_ProvideArticlesAdapterFactory(module, picassoProvider, defaultImageProvider);
  }
}
