/*
 * Injects the fields of a web details activity and exposes nothing else.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.components;

import no.dravanor.loyaltyapp.components.articles.WebDetailsActivity;

public interface DetailsComponent {
    void inject(WebDetailsActivity activity);
}
