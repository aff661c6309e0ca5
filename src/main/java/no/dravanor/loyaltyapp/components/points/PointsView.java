/*
 * Loading/content/error view contract whose content is a single PointRRO.
 */
package no.dravanor.loyaltyapp.components.points;

import no.dravanor.loyaltyapp.components.mvp.lce.MvpLceView;
import no.dravanor.loyaltyapp.components.points.api.rro.PointRRO;

public interface PointsView extends MvpLceView<PointRRO> {}
