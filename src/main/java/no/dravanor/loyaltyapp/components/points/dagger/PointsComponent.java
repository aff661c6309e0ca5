/*
 * Defines what the points graph offers: field injection into a PointsActivity and access to its
 * PointsPresenter.
 */
package no.dravanor.loyaltyapp.components.points.dagger;

import no.dravanor.loyaltyapp.components.points.PointsActivity;
import no.dravanor.loyaltyapp.components.points.PointsPresenter;

public interface PointsComponent {
    void inject(PointsActivity activity);

    PointsPresenter pointsPresenter();
}
