package no.dravanor.loyaltyapp.components.networking2.error;

/**
 * An interface to convert errors into a user readable error message
 */
public interface ErrorMessageFactory {
	/**
	 * Throws UnsupportedErrorException for errors it cannot describe, so callers supply their own
	 * fallback text.
	 */
	String getErrorMessage(Throwable throwable) throws UnsupportedErrorException;
}
