/*
 * Turns a collection name into a tab title. The name is upper-cased when Configurator enables
 * that, then styled through ViewBrander with the toolbar tab text appearance.
 */
package no.dravanor.loyaltyapp.components.coupons.collections;

import android.content.Context;

import no.dravanor.loyaltyapp.components.common.ui.ViewBrander;
import no.dravanor.loyaltyapp.components.coupons.Configurator;
import no.dravanor.loyaltyapp.components.coupons.R;

public class PageTitleBrander implements PagerAdapter.PageTitleTransformer {
    private ViewBrander brander;

    public static PageTitleBrander getInstance(Context context) {
        // Each call builds a new instance with its own ViewBrander.
        return new PageTitleBrander(context);
    }

    protected PageTitleBrander(Context context) {
        this.brander = new ViewBrander(context);
    }

    @Override
    public CharSequence transformPageTitle(String title) {
        String customizedTitle = title;
        if (Configurator.getInstance().isUpcasingCategoryNamesEnabled()) {
            // Uses the default locale, so "Mat" becomes "MAT".
            customizedTitle = title.toUpperCase();
        }
        return brander.getTextWithStyledTypeface(customizedTitle, R.style.TextAppearance_ToolbarTabTitle);
    }
}
