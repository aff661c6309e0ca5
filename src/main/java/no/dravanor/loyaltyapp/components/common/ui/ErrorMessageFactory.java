/*
 * Turns any throwable into a message string; DebugErrorMessageFactory is one implementation.
 */
package no.dravanor.loyaltyapp.components.common.ui;

public interface ErrorMessageFactory {

    String getMessage(Throwable throwable);
}
