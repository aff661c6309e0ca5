/*
 * Checked wrapper signalling that a factory has no message for the given cause.
 */
package no.dravanor.loyaltyapp.components.networking2.error;

public class UnsupportedErrorException extends Exception {
	public UnsupportedErrorException(Throwable e) {
		super(e);
	}
}
