/*
 * Starts registration for a phone number given as an Msisdn.
 */
package no.dravanor.loyaltyapp.components.identity;

import no.dravanor.loyaltyapp.components.identity.core.Msisdn;

public interface RegistrationNavigator {
	void requestRegistration(final Msisdn msisdn);
}
