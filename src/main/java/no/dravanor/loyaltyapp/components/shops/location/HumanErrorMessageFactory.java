/*
 * Maps an error to user-facing text. A location-unavailable failure gets its own string resource,
 * and any other error goes to the networking message factory. If that factory throws
 * UnsupportedErrorException, the generic API error string is used instead.
 */
package no.dravanor.loyaltyapp.components.shops.location;

import android.content.Context;

import no.dravanor.loyaltyapp.components.common.ui.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.networking2.error.NetworkingErrorMessageFactory;
import no.dravanor.loyaltyapp.components.networking2.error.UnsupportedErrorException;

public class HumanErrorMessageFactory implements ErrorMessageFactory {

    private final Context context;
    private final NetworkingErrorMessageFactory networkingErrorMessageFactory;

    public HumanErrorMessageFactory(Context context, NetworkingErrorMessageFactory networkingErrorMessageFactory) {
        this.context = context;
        this.networkingErrorMessageFactory = networkingErrorMessageFactory;
    }

    @Override
    public String getMessage(Throwable e) {
        String message;
        // Checked first, so location failures never reach the networking factory.
        if (e instanceof FusedLocationChecker.LocationUnavailableException) {
            message = context.getString(R.string.location_unavailable_error);
        } else {
            try {
                message = networkingErrorMessageFactory.getErrorMessage(e);
            } catch (UnsupportedErrorException ex) {
                message = context.getString(R.string.network_api_error);
            }
        }
        return message;
    }
}
