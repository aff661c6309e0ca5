/*
 * Saves a user's personal details to the server, authenticating with a phone number and password,
 * and runs as a task fragment. It mirrors the interests task: it uses the same UpdateUserRequest
 * and posts the same before-request event. The differences are that it sends the personal details
 * as JSON and produces its own success and failure events. onPreExecute calls UserRRO.initBuilder
 * before the inherited pre-check and then posts the event, and execute queues the request. Because
 * both update tasks post UpdateUserBeforeRequest, a listener cannot tell from that event alone
 * which update has started.
 */
package no.dravanor.loyaltyapp.components.identity.tasks;

import no.dravanor.loyaltyapp.components.identity.api.requests.UpdateUserRequest;
import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;
import no.dravanor.loyaltyapp.components.identity.api.rro.UserRRO;
import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.identity.dagger.ApplicationScope;
import no.dravanor.loyaltyapp.components.identity.dagger.components.ApplicationComponent;
import no.dravanor.loyaltyapp.components.identity.events.UpdatePersonalDetailsResponseFailure;
import no.dravanor.loyaltyapp.components.identity.events.UpdatePersonalDetailsResponseSuccess;
import no.dravanor.loyaltyapp.components.identity.events.UpdateUserBeforeRequest;
import no.dravanor.loyaltyapp.components.networking.ErrorListener;
import no.dravanor.loyaltyapp.components.networking.NetworkDisconnectedError;
import no.dravanor.loyaltyapp.components.networking.RequestError;
import no.dravanor.loyaltyapp.components.networking.UserInputNetworkTaskFragment;

public class UpdatePersonalDetailsTaskFragment extends UserInputNetworkTaskFragment {
    private Msisdn                  msisdn;
    private String                  password;
    private ProfilePersonalDetails  personalDetails;

    public static UpdatePersonalDetailsTaskFragment newInstance(
            Msisdn msisdn, String password, ProfilePersonalDetails personalDetails) {
        UpdatePersonalDetailsTaskFragment taskFragment = new UpdatePersonalDetailsTaskFragment();

        taskFragment.msisdn = msisdn;
        taskFragment.password = password;

        taskFragment.personalDetails = personalDetails;

        return taskFragment;
    }

    @Override
    protected void onPreExecute() throws NetworkDisconnectedError {
        // As in the other tasks, this runs before super.onPreExecute, so it still runs if that
        // call throws NetworkDisconnectedError.
        UserRRO.initBuilder();
        super.onPreExecute();
        postEvent(new UpdateUserBeforeRequest());
    }

    @Override
    protected void execute() {
        ApplicationComponent applicationComponent = ApplicationScope.getComponent(getActivity().getApplication());

        // personalDetails must be non-null, because toJson is called on it while the request is
        // built.
        new UpdateUserRequest(
                applicationComponent.getApiClient(), msisdn, password, personalDetails.toJson(),

                new UpdateUserRequest.ResponseListener() {
                    @Override
                    public void onResponse() {
                        // The listener gets no response body, so the success event returns the
                        // details that were sent.
                        resolveWith(new UpdatePersonalDetailsResponseSuccess(personalDetails));
                    }
                },

                new ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError requestError) {
                        handleGlobalError(requestError);
                        // The global handler sees the error first. The rejection then carries the
                        // details that were sent, so a listener can tell which update failed.
                        rejectWith(new UpdatePersonalDetailsResponseFailure(requestError, personalDetails));
                    }
                }
        ).queue(applicationComponent.getNetworkController());
    }
}
