/*
 * Maps a Throwable to a localized message string. A Retrofit HttpException picks one of four
 * strings by status code, and NetworkUnavailableException gets its own string. Any other throwable
 * is wrapped in UnsupportedErrorException, so the caller can choose a fallback.
 */
package no.dravanor.loyaltyapp.components.networking2.error;

import android.content.Context;

import no.dravanor.loyaltyapp.components.networking2.NetworkUnavailableException;
import no.dravanor.loyaltyapp.components.networking2.R;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Factory class that turns HTTP errors and an unavailable network into
 * user readable error messages
 */
public class NetworkingErrorMessageFactory implements ErrorMessageFactory {
	private final Context context;

	public NetworkingErrorMessageFactory(Context context) {
		this.context = context;
	}

	@Override
	public String getErrorMessage(Throwable throwable) throws UnsupportedErrorException {
		String errorMessage;
		if (throwable instanceof HttpException) {
			HttpException httpException = (HttpException) throwable;
			// Only 401, 404 and 500 get their own strings; a 403 or 503, for example, falls to the
			// default unexpected-error string.
			switch (httpException.code()) {
				case 401: errorMessage = context.getString(R.string.unauthorized_error); break;
				case 404: errorMessage = context.getString(R.string.unavailable_error); break;
				case 500: errorMessage = context.getString(R.string.internal_error); break;
				default: errorMessage = context.getString(R.string.unexpected_error); break;
			}
		} else if (throwable instanceof NetworkUnavailableException) {
			errorMessage = context.getString(R.string.network_unavailable_error);
		} else {
			// The original throwable is kept as the cause; PointsActivity catches this and shows
			// its generic unknown-error text.
			throw new UnsupportedErrorException(throwable);
		}
		return errorMessage;
	}
}
