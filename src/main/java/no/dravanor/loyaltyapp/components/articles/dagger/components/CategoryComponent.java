/*
 * Injects one category fragment; instances come from CategoriesComponent.plus.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.components;

import no.dravanor.loyaltyapp.components.articles.categories.CategoryFragment;

public interface CategoryComponent {
    void inject(CategoryFragment fragment);
}
