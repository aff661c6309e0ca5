/*
 * Common contract for validators: isValid reports whether one input string passes.
 */
package no.dravanor.loyaltyapp.components.identity.validators;

public abstract class AbstractValidator {
    public abstract boolean isValid(String data);
}
