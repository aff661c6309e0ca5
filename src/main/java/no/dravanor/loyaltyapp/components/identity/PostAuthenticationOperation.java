/*
 * Single-method callback that receives a UserSession to act on.
 */
package no.dravanor.loyaltyapp.components.identity;

import no.dravanor.loyaltyapp.components.identity.core.UserSession;

public interface PostAuthenticationOperation {
	void execute(UserSession userSession);
}
