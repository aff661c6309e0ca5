package no.dravanor.loyaltyapp.components.networking2.events;

/**
 * Event that is fired whenever the state of the network is changed,
 * for example if we connect or disconnect to a WiFi network, or get
 * access via cellular voice or data plans.
 */
public class NetworkStateChangedEvent {
}
