/*
 * A single step that is handed the registration personal-details view to act on.
 */
package no.dravanor.loyaltyapp.components.identity.registration;

public interface PostRegistrationAction {
    void execute(RegistrationPersonalDetailsView personalDetailsView);
}
