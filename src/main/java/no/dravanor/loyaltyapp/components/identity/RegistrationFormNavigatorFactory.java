/*
 * Returns a new RegistrationFormNavigator bound to the given activity on each call.
 */
package no.dravanor.loyaltyapp.components.identity;

import android.app.Activity;

public class RegistrationFormNavigatorFactory implements RegistrationNavigatorFactory {
	@Override
	public RegistrationNavigator getNavigator(Activity activity) {
		return new RegistrationFormNavigator(activity);
	}
}
