/*
 * Turns a Throwable into a message for display. It asks the networking factory first and uses the
 * generic unknown-error string only when that factory throws UnsupportedErrorException.
 */
package no.dravanor.loyaltyapp.components.articles;

import android.content.Context;

import no.dravanor.loyaltyapp.components.common.ui.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.networking2.error.NetworkingErrorMessageFactory;
import no.dravanor.loyaltyapp.components.networking2.error.UnsupportedErrorException;

public class HumanErrorMessageFactory implements ErrorMessageFactory {
    private final Context context;
    private final NetworkingErrorMessageFactory fallbackMessageFactory;

    public HumanErrorMessageFactory(Context context, NetworkingErrorMessageFactory fallbackMessageFactory) {
        this.context = context;
        this.fallbackMessageFactory = fallbackMessageFactory;
    }

    @Override
    public String getMessage(Throwable t) {
        String errorMessage;
        try {
            // Only UnsupportedErrorException is caught. Any other exception from the delegate
            // passes on to the caller.
            errorMessage = fallbackMessageFactory.getErrorMessage(t);
        } catch (UnsupportedErrorException e) {
            errorMessage = context.getString(R.string.error_unknown);
        }
        return errorMessage;
    }
}
