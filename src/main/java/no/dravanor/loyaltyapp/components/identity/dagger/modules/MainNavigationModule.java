/*
 * Supplies the main navigation delegate for an activity by handing it to a factory held in Config.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import android.support.v7.app.AppCompatActivity;

import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegate;
import no.dravanor.loyaltyapp.components.identity.Config;

public class MainNavigationModule {

    /**
     * Package-private, so only code in this package can call it; the delegate type is decided by
     * Config's factory.
     */
    MainNavigationActivityDelegate provideMainNavigationActivityDelegate(AppCompatActivity activity, Config config) {
        return config.getMainNavigationActivityDelegateFactory().getDelegate(activity);
    }

}
