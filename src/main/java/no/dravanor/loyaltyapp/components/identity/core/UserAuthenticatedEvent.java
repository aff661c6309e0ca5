package no.dravanor.loyaltyapp.components.identity.core;

/**
 * <p>
 * Marker interface for user authenticated events.
 */
public interface UserAuthenticatedEvent {
}
