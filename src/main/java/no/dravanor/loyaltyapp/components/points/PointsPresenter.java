/*
 * Presenter contract for PointsView, adding one call that fetches points.
 */
package no.dravanor.loyaltyapp.components.points;

import no.dravanor.loyaltyapp.components.mvp.Presenter;

public interface PointsPresenter extends Presenter<PointsView> {
	void getPoints();
}
