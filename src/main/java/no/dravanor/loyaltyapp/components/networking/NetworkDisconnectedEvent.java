/*
 * Empty class whose type alone identifies the event; it carries no data.
 */
package no.dravanor.loyaltyapp.components.networking;

public class NetworkDisconnectedEvent {
}
