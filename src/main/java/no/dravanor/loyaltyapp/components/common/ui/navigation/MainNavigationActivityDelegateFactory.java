/*
 * Supplies the navigation delegate that an activity uses for its drawer.
 */
package no.dravanor.loyaltyapp.components.common.ui.navigation;

import android.support.v7.app.AppCompatActivity;

public interface MainNavigationActivityDelegateFactory {

    MainNavigationActivityDelegate getDelegate(AppCompatActivity activity);
}
