/*
 * Single-method callback with no arguments and no result.
 */
package no.dravanor.loyaltyapp.components.identity;

public interface PostLogoutOperation {
	void execute();
}
