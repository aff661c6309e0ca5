/*
 * Passes a RequestError through an ordered chain of interceptors until one returns true to mark it
 * handled. Interceptors run in list order, and prependInterceptor puts a new one at the front. Of
 * the three provided interceptors, one marks a network error on NetworkController, one swallows
 * API and auth failures, and one shows a toast and always stops the chain.
 */
package no.dravanor.loyaltyapp.components.networking;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;

import java.util.ArrayList;
import java.util.List;

/**
 * Error Response Listener
 * <p>
 * It could handle requestError & pass to the rest interceptors (chain of response)
 * </p>
 */
public class ErrorHandler {
    /**
     * The constructor overwrites this with the caller's list itself rather than a copy, so
     * prependInterceptor changes the caller's list, which must be mutable.
     */
    private List<ErrorInterceptor> interceptors = new ArrayList<>();

    public ErrorHandler(List<ErrorInterceptor> interceptors) {
        this.interceptors = interceptors;
    }

    public void prependInterceptor(ErrorInterceptor handler) {
        interceptors.add(0, handler);
    }

    /**
     * With the list [NetworkErrorInterceptor, ApiErrorInterceptor, DisplayToastInterceptor], a
     * network error only sets the flag, an AuthFailureError is silently dropped, and any other
     * error shows the toast; an empty list does nothing.
     */
    public void handle(RequestError error) {
        for (ErrorInterceptor interceptor : interceptors) {
            if (interceptor.onInterceptError(error)) {
                break;
            }
        }
    }

    /**
     * Call-back interface for catch error events
     */
    public interface ErrorInterceptor {
        /**
         * @return false, let your request_error pass to the next interceptor, opposite true.
         */
        boolean onInterceptError(RequestError error);
    }

    public static class DisplayToastInterceptor implements ErrorInterceptor {
        private final Context context;

        public DisplayToastInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public boolean onInterceptError(RequestError error) {
            // Always returns true, so any interceptor after this one never runs; it belongs at the
            // end of the list.
            Toast.makeText(context, R.string.network_api_error, Toast.LENGTH_LONG).show();
            return true;
        }
    }

    public static class NetworkErrorInterceptor implements ErrorInterceptor {

        @Override
        public boolean onInterceptError(RequestError error) {
            boolean handled = false;
            if (error.isNetworkError()) {
                NetworkController.markNetworkError();
                handled = true;
            }
            return handled;
        }
    }

    public static class ApiErrorInterceptor implements ErrorInterceptor {

        @Override
        public boolean onInterceptError(RequestError error) {
            // Returns true without acting, so these errors stop here and never reach a later toast
            // interceptor.
            return error.getCause() instanceof ResponseHandler.ApiError ||
                   error.getCause() instanceof AuthFailureError; //(e.g. Invalid Auth Token)
        }
    }
}
