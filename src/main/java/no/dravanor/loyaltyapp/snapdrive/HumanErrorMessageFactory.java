/*
 * Turns an error into a message for the user by asking a network error factory first and falling
 * back to a generic unknown-error string.
 */
package no.dravanor.loyaltyapp.snapdrive;

import android.content.Context;

import no.dravanor.loyaltyapp.components.networking2.error.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.networking2.error.UnsupportedErrorException;

public class HumanErrorMessageFactory implements ErrorMessageFactory {
    private final Context context;
    private final ErrorMessageFactory networkErrorMessageFactory;

    public HumanErrorMessageFactory(Context context, ErrorMessageFactory networkErrorMessageFactory) {
        this.context = context;
        this.networkErrorMessageFactory = networkErrorMessageFactory;
    }

    @Override
    public String getErrorMessage(Throwable throwable) throws UnsupportedErrorException {
        String errorMessage;

        try {
            errorMessage = networkErrorMessageFactory.getErrorMessage(throwable);
        } catch (UnsupportedErrorException e) {
            errorMessage = context.getString(R.string.error_unknown);
        }

        return errorMessage;
    }
}
