/*
 * Contract for activity-level injection: it fills the members of the shop collection activity and
 * its map details fragment, and hands out the shop collection presenter.
 */
package no.dravanor.loyaltyapp.components.shops.location.dagger.components;

import no.dravanor.loyaltyapp.components.shops.location.ShopCollectionActivity;
import no.dravanor.loyaltyapp.components.shops.location.ShopCollectionMapDetailsFragment;
import no.dravanor.loyaltyapp.components.shops.location.ShopCollectionPresenter;

public interface ActivityComponent {

    void inject(ShopCollectionActivity shopCollectionActivity);

    void inject(ShopCollectionMapDetailsFragment shopCollectionMapDetailsFragment);

    ShopCollectionPresenter presenter();
}
