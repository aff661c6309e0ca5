/*
 * Maps errors to user-facing strings. A not-authorized RequestError becomes an invalid-password
 * message, and network failures become a no-connection message. Anything else gets an
 * unknown-error message.
 */
package no.dravanor.loyaltyapp.components.identity;

import android.content.Context;

import no.dravanor.loyaltyapp.components.common.ui.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.networking.NetworkDisconnectedError;
import no.dravanor.loyaltyapp.components.networking.RequestError;

public class HumanErrorMessageFactory implements ErrorMessageFactory {
  private final Context context;

  public HumanErrorMessageFactory(final Context context) {
    this.context = context;
  }

  @Override
  public String getMessage(Throwable throwable) {
    if (throwable instanceof RequestError) {
      final RequestError requestError = (RequestError) throwable;

      // Authorization is checked before network errors, so a RequestError with both flags shows
      // the password message. A RequestError with neither flag falls through to the unknown
      // message.
      if (requestError.isNotAuthorized()) {
        return context.getString(R.string.error_invalid_password);
      } else if (requestError.isNetworkError()) {
        return context.getString(R.string.no_internet_connection);
      }
    }

    return throwable instanceof NetworkDisconnectedError
        ? context.getString(R.string.no_internet_connection)
        : context.getString(R.string.error_unknown);
  }

}
