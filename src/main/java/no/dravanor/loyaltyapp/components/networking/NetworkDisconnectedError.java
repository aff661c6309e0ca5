/*
 * Member-less subclass of java.lang.Error that serves as a distinct error type.
 */
package no.dravanor.loyaltyapp.components.networking;

public class NetworkDisconnectedError extends Error {
}
