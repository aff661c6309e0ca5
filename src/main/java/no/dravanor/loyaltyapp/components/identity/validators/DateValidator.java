/*
 * Accepts a string only when the injected DateFormat can parse a date from it; a ParseException
 * means rejection.
 */
package no.dravanor.loyaltyapp.components.identity.validators;

import java.text.DateFormat;
import java.text.ParseException;

public class DateValidator extends AbstractValidator {

    private final DateFormat format;

    public DateValidator(DateFormat format) {
        this.format = format;
    }

    @Override
    public boolean isValid(String data) {
        // Starts false and becomes true only if parse returns without throwing.
        boolean valid = false;
        try {
            format.parse(data);
            valid = true;
        } catch (ParseException e) {}
        return valid;
    }
}
