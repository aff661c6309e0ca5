/*
 * Article categories screen that supplies the fixed filter value "articles" to its base class.
 */
package no.dravanor.loyaltyapp.snapdrive;

import no.dravanor.loyaltyapp.components.articles.categories.ArticleCategoriesActivity;

public class ArticleCategoryActivity extends ArticleCategoriesActivity {
    @Override
    protected String getCategoriesFilter() {
        return "articles";
    }
}
