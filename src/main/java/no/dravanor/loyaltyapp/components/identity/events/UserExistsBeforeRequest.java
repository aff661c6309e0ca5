/*
 * Empty stateless class whose only meaning is its type, for user-exists.
 */
package no.dravanor.loyaltyapp.components.identity.events;

public class UserExistsBeforeRequest {
}
