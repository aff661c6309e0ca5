/*
 * Keeps one ApplicationComponent per process, created from the application passed on the first
 * call; later arguments are ignored.
 */
package no.dravanor.loyaltyapp.components.coupons;

import android.app.Application;

public class ApplicationScope {
    private static ApplicationComponent component;

    public static ApplicationComponent getComponent(Application application) {
        if (component == null) {
            component = new ApplicationComponent(application);
        }

        return component;
    }
}
