package no.dravanor.loyaltyapp.components.shops.location.dagger;

import android.app.Application;

import no.dravanor.loyaltyapp.components.shops.location.dagger.components.ApplicationComponent;
import no.dravanor.loyaltyapp.components.shops.location.dagger.components.DaggerApplicationComponent;
import no.dravanor.loyaltyapp.components.shops.location.dagger.modules.ApplicationModule;

/**
 * Holds one ApplicationComponent for the whole process.
 */
public class ApplicationScope {

    private static ApplicationComponent component;

    public static ApplicationComponent getComponent(Application application) {
        // Built on the first call only; later calls ignore the application argument.
        if (component == null) {
            component = DaggerApplicationComponent.builder()
                    .applicationModule(new ApplicationModule(application))
                    .build();
        }
        return component;
    }
}
