/*
 * Single-operation contract for signing the user out.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

public interface LogoutInteractor {
	void logout();
}
