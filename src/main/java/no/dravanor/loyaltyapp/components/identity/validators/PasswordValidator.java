/*
 * Accepts exactly four characters: "1234" passes, "12345" fails; data must be non-null.
 */
package no.dravanor.loyaltyapp.components.identity.validators;

public class PasswordValidator extends AbstractValidator {
    @Override
    public boolean isValid(String data) {
        return data.length() == 4;
    }
}
