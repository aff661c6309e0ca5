/*
 * Registers a new user with a phone number, a password and personal details, and runs as a task
 * fragment. forUser stores the three values. onPreExecute calls UserRRO.initBuilder, runs the
 * inherited pre-check and then posts a before-request event. execute sends the details as JSON in
 * a CreateUserRequest and queues it on the network controller. A success resolves with an event
 * that carries all three inputs. A failure goes to the global handler, and then the task is
 * rejected with the number and the details.
 */
package no.dravanor.loyaltyapp.components.identity.tasks;

import no.dravanor.loyaltyapp.components.identity.api.requests.CreateUserRequest;
import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;
import no.dravanor.loyaltyapp.components.identity.api.rro.UserRRO;
import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.identity.dagger.ApplicationScope;
import no.dravanor.loyaltyapp.components.identity.dagger.components.ApplicationComponent;
import no.dravanor.loyaltyapp.components.identity.events.CreateUserBeforeRequest;
import no.dravanor.loyaltyapp.components.identity.events.CreateUserResponseFailure;
import no.dravanor.loyaltyapp.components.identity.events.CreateUserResponseSuccess;
import no.dravanor.loyaltyapp.components.networking.ErrorListener;
import no.dravanor.loyaltyapp.components.networking.NetworkDisconnectedError;
import no.dravanor.loyaltyapp.components.networking.RequestError;
import no.dravanor.loyaltyapp.components.networking.UserInputNetworkTaskFragment;

public class CreateUserTaskFragment extends UserInputNetworkTaskFragment {
    private Msisdn msisdn;
    private String password;
    private ProfilePersonalDetails personalDetails;

    public static CreateUserTaskFragment forUser(
            Msisdn msisdn, String password, ProfilePersonalDetails personalDetails) {
        CreateUserTaskFragment taskFragment = new CreateUserTaskFragment();
        taskFragment.msisdn = msisdn;
        taskFragment.password = password;
        taskFragment.personalDetails = personalDetails;

        return taskFragment;
    }

    @Override
    protected void onPreExecute() throws NetworkDisconnectedError {
        // This call comes before super.onPreExecute, so it still runs when that call throws
        // NetworkDisconnectedError and the before-request event is skipped.
        UserRRO.initBuilder();

        super.onPreExecute();
        postEvent(new CreateUserBeforeRequest());
    }

    @Override
    protected void execute() {
        ApplicationComponent applicationComponent = ApplicationScope.getComponent(getActivity().getApplication());

        // personalDetails must be non-null by the time execute runs, because toJson is called on
        // it while the request is built.
        new CreateUserRequest(
                applicationComponent.getApiClient(), msisdn, password, personalDetails.toJson(),

                new CreateUserRequest.ResponseListener() {
                    @Override
                    public void onResponse() {
                        resolveWith(new CreateUserResponseSuccess(msisdn, password, personalDetails));
                    }
                },
                new ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError requestError) {
                        // The global handler sees the error first. The rejection then follows in
                        // every case, whatever the handler did.
                        handleGlobalError(requestError);
                        rejectWith(new CreateUserResponseFailure(requestError, msisdn, personalDetails));
                    }
                }
        ).queue(applicationComponent.getNetworkController());
    }
}
