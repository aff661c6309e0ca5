/*
 * Builds one ApplicationComponent on first request and keeps it in a static field, so every later
 * caller shares the same graph.
 */
package no.dravanor.loyaltyapp.components.points.dagger;

import android.app.Application;

import no.dravanor.loyaltyapp.components.points.PointsApplication;

public class App {

    private static ApplicationComponent component;

    /**
     * The application passed on later calls is ignored once the component exists, and the cast
     * throws ClassCastException if the first one is not a PointsApplication.
     */
    public static ApplicationComponent getComponent(Application application) {
        if (component == null) {
            component = DaggerApplicationComponent.builder()
                    .applicationModule(new ApplicationModule((PointsApplication) application))
                    .build();
        }
        return component;
    }
}
