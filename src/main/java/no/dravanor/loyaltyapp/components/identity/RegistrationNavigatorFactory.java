/*
 * Creates a RegistrationNavigator tied to the activity passed in.
 */
package no.dravanor.loyaltyapp.components.identity;

import android.app.Activity;

public interface RegistrationNavigatorFactory {
	RegistrationNavigator getNavigator(Activity activity);
}
