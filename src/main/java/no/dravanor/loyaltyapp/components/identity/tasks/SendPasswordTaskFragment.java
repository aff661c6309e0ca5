/*
 * Asks the server to send a password to a phone number, and runs as a task fragment. withMsisdn
 * stores the number. onPreExecute runs the inherited pre-check and then posts a before-request
 * event. execute queues a SendPasswordRequest on the network controller. A success resolves with
 * an event that carries the number, and a failure rejects with an event that carries only the
 * error. The events are named for a token rather than a password.
 */
package no.dravanor.loyaltyapp.components.identity.tasks;

import no.dravanor.loyaltyapp.components.identity.api.requests.SendPasswordRequest;
import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.identity.dagger.ApplicationScope;
import no.dravanor.loyaltyapp.components.identity.dagger.components.ApplicationComponent;
import no.dravanor.loyaltyapp.components.identity.events.SendTokenBeforeRequest;
import no.dravanor.loyaltyapp.components.identity.events.SendTokenResponseFailure;
import no.dravanor.loyaltyapp.components.identity.events.SendTokenResponseSuccess;
import no.dravanor.loyaltyapp.components.networking.ErrorListener;
import no.dravanor.loyaltyapp.components.networking.NetworkDisconnectedError;
import no.dravanor.loyaltyapp.components.networking.RequestError;
import no.dravanor.loyaltyapp.components.networking.UserInputNetworkTaskFragment;

public class SendPasswordTaskFragment extends UserInputNetworkTaskFragment {
    private Msisdn msisdn;

    public static SendPasswordTaskFragment withMsisdn(Msisdn msisdn) {
        SendPasswordTaskFragment taskFragment = new SendPasswordTaskFragment();
        taskFragment.msisdn = msisdn;

        return taskFragment;
    }

    @Override
    protected void onPreExecute() throws NetworkDisconnectedError {
        // If this throws NetworkDisconnectedError, the before-request event below is not posted.
        super.onPreExecute();
        postEvent(new SendTokenBeforeRequest());
    }

    @Override
    public void execute() {
        ApplicationComponent applicationComponent = ApplicationScope.getComponent(getActivity().getApplication());

        new SendPasswordRequest(
                applicationComponent.getApiClient(), msisdn,

                new SendPasswordRequest.ResponseListener() {
                    @Override
                    public void onResponse() {
                        resolveWith(new SendTokenResponseSuccess(msisdn));
                    }
                },

                new ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError requestError) {
                        // Unlike most of the tasks here, this error is not passed to
                        // handleGlobalError, and the failure event leaves out the number.
                        rejectWith(new SendTokenResponseFailure(requestError));
                    }
                }
        ).queue(applicationComponent.getNetworkController());
    }
}
