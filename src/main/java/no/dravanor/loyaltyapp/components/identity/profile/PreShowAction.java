/*
 * Single-method callback that receives the personal details view to act on.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

public interface PreShowAction {

    void execute(final ProfilePersonalDetailsView view);
}
