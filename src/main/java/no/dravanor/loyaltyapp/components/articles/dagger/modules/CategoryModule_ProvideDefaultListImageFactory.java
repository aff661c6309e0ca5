/*
 * Dagger factory that returns the ImageAttr from the module's provideDefaultListImage. It depends
 * only on the CategoryModule, which CategoryFragment builds for each category id.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.modules;

import dagger.internal.Factory;

import no.dravanor.loyaltyapp.components.networking2.model.ImageAttr;

public final class CategoryModule_ProvideDefaultListImageFactory implements Factory<ImageAttr> {
  private final CategoryModule module;

  public CategoryModule_ProvideDefaultListImageFactory(CategoryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ImageAttr get() {
    final ImageAttr result = module.provideDefaultListImage();
    // A null image fails here with NullPointerException.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<ImageAttr> create(CategoryModule module) {
    return new CategoryModule_ProvideDefaultListImageFactory(module);
  }
}
