/*
 * Immutable pair of resource ids, an image and a description text, for one welcome page.
 */
package no.dravanor.loyaltyapp.components.welcome;

public class PageModel {
    public final int imageResId;
    public final int descriptionResId;

    public PageModel(int imageResId, int descriptionResId) {
        this.imageResId = imageResId;
        this.descriptionResId = descriptionResId;
    }
}
