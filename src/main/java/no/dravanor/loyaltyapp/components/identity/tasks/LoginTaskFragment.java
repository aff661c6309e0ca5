/*
 * Logs a user in by fetching their profile with a phone number and password, and runs as a task
 * fragment. It sends the same GetUserRequest as the get-user task. On success, however, it
 * resolves with a login event that carries the number, the password and the returned profile.
 * onPreExecute calls UserRRO.initBuilder before the inherited pre-check and then posts a
 * before-request event. An error goes to the global handler first, and then the task is rejected
 * with the error and the number.
 */
package no.dravanor.loyaltyapp.components.identity.tasks;

import no.dravanor.loyaltyapp.components.identity.api.requests.GetUserRequest;
import no.dravanor.loyaltyapp.components.identity.api.rro.UserRRO;
import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.identity.dagger.ApplicationScope;
import no.dravanor.loyaltyapp.components.identity.dagger.components.ApplicationComponent;
import no.dravanor.loyaltyapp.components.identity.events.LoginBeforeRequest;
import no.dravanor.loyaltyapp.components.identity.events.LoginResponseFailure;
import no.dravanor.loyaltyapp.components.identity.events.LoginResponseSuccess;
import no.dravanor.loyaltyapp.components.networking.ErrorListener;
import no.dravanor.loyaltyapp.components.networking.NetworkDisconnectedError;
import no.dravanor.loyaltyapp.components.networking.RequestError;
import no.dravanor.loyaltyapp.components.networking.ResponseListener;
import no.dravanor.loyaltyapp.components.networking.UserInputNetworkTaskFragment;

import org.json.JSONObject;

public class LoginTaskFragment extends UserInputNetworkTaskFragment {
    private Msisdn msisdn;
    private String password;

    public static LoginTaskFragment withMsisdnAndPassword(Msisdn msisdn, String password) {
        LoginTaskFragment taskFragment = new LoginTaskFragment();
        taskFragment.msisdn = msisdn;
        taskFragment.password = password;

        return taskFragment;
    }

    @Override
    protected void onPreExecute() throws NetworkDisconnectedError {
        // This runs before super.onPreExecute, so it still happens if that call throws
        // NetworkDisconnectedError.
        UserRRO.initBuilder();
        super.onPreExecute();
        postEvent(new LoginBeforeRequest());
    }

    @Override
    public void execute() {
        ApplicationComponent applicationComponent = ApplicationScope.getComponent(getActivity().getApplication());

        new GetUserRequest(
                applicationComponent.getApiClient(), msisdn, password,
                new ResponseListener<UserRRO>() {
                    @Override
                    public void onResponse(UserRRO response, JSONObject rawResponse) {
                        // The event pairs the credentials that just succeeded with the profile the
                        // server returned for them.
                        resolveWith(
                                new LoginResponseSuccess(msisdn, password, response.getProfile())
                        );
                    }
                },
                new ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError requestError) {
                        handleGlobalError(requestError);
                        // This rejection is reached for every error, after handleGlobalError has
                        // returned.
                        rejectWith(new LoginResponseFailure(requestError, msisdn));
                    }
                }
        ).queue(applicationComponent.getNetworkController());
    }
}
