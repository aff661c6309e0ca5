/*
 * Lists the app-wide objects that other graphs read: the points API client, the navigation
 * delegate factory, an error message factory and the network controller. DaggerPointsComponent
 * pulls each one through these getters instead of building it itself.
 */
package no.dravanor.loyaltyapp.components.points.dagger;

import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegateFactory;
import no.dravanor.loyaltyapp.components.networking2.NetworkController;
import no.dravanor.loyaltyapp.components.networking2.error.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.points.api.PointsService;

public interface ApplicationComponent {

    PointsService pointsService();

    MainNavigationActivityDelegateFactory mainNavigationActivityDelegateFactory();

    ErrorMessageFactory errorMessageFactory();

    NetworkController networkController();
}
