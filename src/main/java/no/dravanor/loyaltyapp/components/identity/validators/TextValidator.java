/*
 * Accepts any non-null, non-empty string; a single space counts as valid because nothing is
 * trimmed.
 */
package no.dravanor.loyaltyapp.components.identity.validators;

import android.text.TextUtils;

public class TextValidator extends AbstractValidator {
    @Override
    public boolean isValid(String data) {
        return !TextUtils.isEmpty(data);
    }
}
