package no.dravanor.loyaltyapp.components.networking2;

/**
 * Thrown when data must come from the network and no network is connected.
 */
public class NetworkUnavailableException extends Exception {
}
