/*
 * Signs the user out through the Authenticator, then runs a follow-up operation supplied at
 * construction.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.PostLogoutOperation;

public class LogoutInteractorImpl implements LogoutInteractor {

	private Authenticator authenticator;
	private PostLogoutOperation postLogoutOperation;

	public LogoutInteractorImpl(Authenticator authenticator, PostLogoutOperation postLogoutOperation) {
		this.authenticator = authenticator;
		this.postLogoutOperation = postLogoutOperation;
	}

	@Override
	public void logout() {
		// The order is fixed: the authenticator logs out first, and only then does the follow-up
		// operation run.
		authenticator.logout();

		postLogoutOperation.execute();
	}
}
