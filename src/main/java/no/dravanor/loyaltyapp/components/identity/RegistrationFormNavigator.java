/*
 * Opens the registration screen for a given Msisdn and asks for a result, so the calling activity
 * receives the outcome.
 */
package no.dravanor.loyaltyapp.components.identity;

import android.app.Activity;
import android.content.Intent;

import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationActivity;

public class RegistrationFormNavigator implements RegistrationNavigator {

	private final Activity activity;

	public RegistrationFormNavigator(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void requestRegistration(final Msisdn msisdn) {
		final Intent intent = RegistrationActivity.getCallingIntent(activity, msisdn);
		// The result arrives in this activity's onActivityResult, where it is matched by
		// LoginActivity.REQUEST_REGISTRATION.
		activity.startActivityForResult(intent, LoginActivity.REQUEST_REGISTRATION);
	}

}
