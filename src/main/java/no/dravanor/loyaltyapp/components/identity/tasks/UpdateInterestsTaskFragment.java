/*
 * Saves a user's interests to the server, authenticating with a phone number and password, and
 * runs as a task fragment. newInstance stores the three inputs. onPreExecute calls
 * UserRRO.initBuilder, runs the inherited pre-check and posts the update-user before-request
 * event, which the personal-details task also posts. execute sends the interests as JSON in an
 * UpdateUserRequest queued on the network controller. A success resolves with the interests that
 * were sent. A failure goes to the global handler, and then the task is rejected with the error
 * and the interests.
 */
package no.dravanor.loyaltyapp.components.identity.tasks;

import no.dravanor.loyaltyapp.components.identity.api.requests.UpdateUserRequest;
import no.dravanor.loyaltyapp.components.identity.api.rro.ProfileInterests;
import no.dravanor.loyaltyapp.components.identity.api.rro.UserRRO;
import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.identity.dagger.ApplicationScope;
import no.dravanor.loyaltyapp.components.identity.dagger.components.ApplicationComponent;
import no.dravanor.loyaltyapp.components.identity.events.UpdateInterestsResponseFailure;
import no.dravanor.loyaltyapp.components.identity.events.UpdateInterestsResponseSuccess;
import no.dravanor.loyaltyapp.components.identity.events.UpdateUserBeforeRequest;
import no.dravanor.loyaltyapp.components.networking.ErrorListener;
import no.dravanor.loyaltyapp.components.networking.NetworkDisconnectedError;
import no.dravanor.loyaltyapp.components.networking.RequestError;
import no.dravanor.loyaltyapp.components.networking.UserInputNetworkTaskFragment;

public class UpdateInterestsTaskFragment extends UserInputNetworkTaskFragment {
    private Msisdn msisdn;
    private String password;
    private ProfileInterests profileInterests;

    public static UpdateInterestsTaskFragment newInstance(
            Msisdn msisdn, String password, ProfileInterests profileInterests) {
        UpdateInterestsTaskFragment taskFragment = new UpdateInterestsTaskFragment();

        taskFragment.msisdn = msisdn;
        taskFragment.password = password;

        taskFragment.profileInterests = profileInterests;

        return taskFragment;
    }

    @Override
    protected void onPreExecute() throws NetworkDisconnectedError {
        // This runs ahead of super.onPreExecute, so it still happens when that call throws
        // NetworkDisconnectedError.
        UserRRO.initBuilder();
        super.onPreExecute();
        postEvent(new UpdateUserBeforeRequest());
    }

    @Override
    protected void execute() {
        ApplicationComponent applicationComponent = ApplicationScope.getComponent(getActivity().getApplication());

        // profileInterests must be non-null when execute runs, because toJson is called on it
        // while the request is built.
        new UpdateUserRequest(
                applicationComponent.getApiClient(), msisdn, password, profileInterests.toJson(),

                new UpdateUserRequest.ResponseListener() {
                    @Override
                    public void onResponse() {
                        // This listener receives no response data, so the success event echoes
                        // back the interests that were sent.
                        resolveWith(new UpdateInterestsResponseSuccess(profileInterests));
                    }
                },

                new ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError requestError) {
                        handleGlobalError(requestError);
                        rejectWith(new UpdateInterestsResponseFailure(requestError, profileInterests));
                    }
                }
        ).queue(applicationComponent.getNetworkController());
    }
}
