/*
 * Supplies an AuthenticationNavigator for the Activity passed as onBehalf.
 */
package no.dravanor.loyaltyapp.components.identity.core;

import android.app.Activity;

public interface AuthenticationNavigatorFactory {
    AuthenticationNavigator getNavigator(Activity onBehalf);
}
