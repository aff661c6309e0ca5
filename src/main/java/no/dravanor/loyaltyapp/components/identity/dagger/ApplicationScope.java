package no.dravanor.loyaltyapp.components.identity.dagger;

import android.app.Application;

import no.dravanor.loyaltyapp.components.identity.dagger.components.ApplicationComponent;
import no.dravanor.loyaltyapp.components.identity.dagger.components.DaggerApplicationComponent;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ApplicationModule;

/**
 * Holds one process-wide identity ApplicationComponent.
 */
public class ApplicationScope {

    private static ApplicationComponent component;

    /**
     * Builds the component on the first call and returns that same instance afterwards. The
     * application must be an IdentityApplication, or ApplicationModule's cast throws.
     */
    public static ApplicationComponent getComponent(Application application) {
        if (component == null) {
            component = DaggerApplicationComponent.builder()
                    .applicationModule(new ApplicationModule(application))
                    .build();
        }
        return component;
    }
}
