/*
 * Dagger module that supplies the points screen's dependencies. It provides a navigation delegate
 * bound to the activity given at construction, a presenter built on a points network interactor,
 * and a money formatter for the device locale. The interactor wraps the points service's getPoints
 * call as a request command run through the network controller. The presenter provider takes that
 * interactor as input, so Dagger builds the interactor before the presenter.
 */
package no.dravanor.loyaltyapp.components.points.dagger;

import android.support.v7.app.AppCompatActivity;

import java.util.Locale;

import dagger.Module;
import dagger.Provides;
import no.dravanor.loyaltyapp.components.common.ui.MoneyFormatter;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegate;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegateFactory;
import no.dravanor.loyaltyapp.components.networking2.NetworkController;
import no.dravanor.loyaltyapp.components.points.NetworkRequestInteractor;
import no.dravanor.loyaltyapp.components.points.PointsPresenter;
import no.dravanor.loyaltyapp.components.points.PointsPresenterImpl;
import no.dravanor.loyaltyapp.components.points.api.PointsService;
import no.dravanor.loyaltyapp.components.points.api.rro.PointRRO;

@Module
public class PointsModule {

    /**
     * Held for the module's lifetime, so every delegate this module provides is tied to the same
     * activity.
     */
    private final AppCompatActivity activity;

    public PointsModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Provides
    MainNavigationActivityDelegate provideNavigationActivityDelegate(MainNavigationActivityDelegateFactory factory) {
        return factory.getDelegate(activity);
    }

    @Provides
    PointsPresenter providePointsPresenter(NetworkRequestInteractor<PointRRO> pointInteractor) {
        return new PointsPresenterImpl(pointInteractor);
    }

    @Provides
    MoneyFormatter provideMoneyFormatter() {
        // Locale.getDefault() is read each time this unscoped provider runs, so a formatter built
        // after a locale change uses the new locale.
        return new MoneyFormatter(Locale.getDefault());
    }

    @Provides
    NetworkRequestInteractor<PointRRO> providePointsInteractor(PointsService pointsService, NetworkController networkController) {
        // The method reference is not invoked here; getPoints runs only when the interactor calls
        // the command.
        NetworkRequestInteractor.NetworkRequestCommand<PointRRO> networkRequestCommand = pointsService::getPoints;
        return new NetworkRequestInteractor<>(networkRequestCommand, networkController);
    }

}
