/*
 * Accepts a string only when Gender.fromName returns a non-null value for it.
 */
package no.dravanor.loyaltyapp.components.identity.validators;

import no.dravanor.loyaltyapp.components.identity.api.rro.Gender;

public class GenderValidator extends AbstractValidator {

    @Override
    public boolean isValid(String data) {
        return Gender.fromName(data) != null;
    }
}
