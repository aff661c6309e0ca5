package no.dravanor.loyaltyapp.components.identity.validators;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Accepts text shaped like an e-mail address; rejects null and "".
 */
public class EmailValidator extends AbstractValidator {
    @Override
    public boolean isValid(String data) {
        return !TextUtils.isEmpty(data) && Patterns.EMAIL_ADDRESS.matcher(data).matches();
    }
}
