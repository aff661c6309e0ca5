/*
 * Checks with the server whether a user exists for a phone number, and runs as a task fragment.
 * withMsisdn stores the number, and onPreExecute runs the inherited pre-check before posting a
 * before-request event. execute then builds a UserExistsRequest and queues it on the application's
 * network controller. A success resolves the task with an event that carries the number. An error
 * passes through a default error handler with a 404 interceptor added, and then the task is
 * rejected with a failure event.
 */
package no.dravanor.loyaltyapp.components.identity.tasks;

import android.util.Log;

import no.dravanor.loyaltyapp.components.identity.api.requests.UserExistsRequest;
import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.identity.dagger.ApplicationScope;
import no.dravanor.loyaltyapp.components.identity.dagger.components.ApplicationComponent;
import no.dravanor.loyaltyapp.components.identity.events.UserExistsBeforeRequest;
import no.dravanor.loyaltyapp.components.identity.events.UserExistsResponseFailure;
import no.dravanor.loyaltyapp.components.identity.events.UserExistsResponseSuccess;
import no.dravanor.loyaltyapp.components.networking.ErrorHandler;
import no.dravanor.loyaltyapp.components.networking.ErrorListener;
import no.dravanor.loyaltyapp.components.networking.NetworkDisconnectedError;
import no.dravanor.loyaltyapp.components.networking.RequestError;
import no.dravanor.loyaltyapp.components.networking.UserInputNetworkTaskFragment;

public class CheckUserExistenceTaskFragment extends UserInputNetworkTaskFragment {
    /**
     * The number to look up. Only withMsisdn sets it, and both the success event and the failure
     * event reuse it.
     */
    private Msisdn msisdn;

    public static CheckUserExistenceTaskFragment withMsisdn(Msisdn msisdn) {
        CheckUserExistenceTaskFragment taskFragment = new CheckUserExistenceTaskFragment();
        taskFragment.msisdn = msisdn;

        return taskFragment;
    }

    @Override
    protected void onPreExecute() throws NetworkDisconnectedError {
        // The super call may throw NetworkDisconnectedError, and in that case the before-request
        // event below is never posted.
        super.onPreExecute();
        postEvent(new UserExistsBeforeRequest());
    }

    @Override
    public void execute() {
        // The component supplies both the API client that builds the request and the network
        // controller that queues it.
        ApplicationComponent applicationComponent = ApplicationScope.getComponent(getActivity().getApplication());

        new UserExistsRequest(
                applicationComponent.getApiClient(), msisdn,

                new UserExistsRequest.ResponseListener() {
                    @Override
                    public void onResponse() {
                       resolveWith(new UserExistsResponseSuccess(msisdn));
                    }
                },

                new ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError requestError) {
                        ErrorHandler errorHandler = buildDefaultErrorHandler();

                        // Prepending places the 404 check ahead of the default interceptors. The
                        // failure event below is still posted for every error, a 404 included.
                        errorHandler.prependInterceptor(new Api404ErrorInterceptor());
                        handleGlobalError(requestError, errorHandler);
                        rejectWith(new UserExistsResponseFailure(requestError, msisdn));
                    }
                }
        ).queue(applicationComponent.getNetworkController());
    }

    private static class Api404ErrorInterceptor implements ErrorHandler.ErrorInterceptor {
        @Override
        public boolean onInterceptError(RequestError error) {
            boolean intercepted;

            // A not-found error is logged at debug level and reported as intercepted. Any other
            // error returns false and is left to the rest of the handler.
            if (error.isNotFound()) {
                Log.d("response", "404 occurred while checking if user exists");
                intercepted = true;
            } else {
                intercepted = false;
            }

            return intercepted;
        }
    }
}
