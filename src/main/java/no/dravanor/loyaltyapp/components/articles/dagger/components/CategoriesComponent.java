/*
 * Injects the categories activity. Through plus, it also makes a child component for one category
 * module, and that child injects category fragments.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.components;

import no.dravanor.loyaltyapp.components.articles.categories.ArticleCategoriesActivity;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.CategoryModule;

public interface CategoriesComponent {
    void inject(ArticleCategoriesActivity activity);
    CategoryComponent plus(CategoryModule module);
}
