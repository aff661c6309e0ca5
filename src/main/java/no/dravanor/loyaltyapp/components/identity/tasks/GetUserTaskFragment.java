/*
 * Fetches a user's profile with a phone number and password. It runs as a task fragment that
 * extends the repeatable base and implements Retryable. onPreExecute calls UserRRO.initBuilder,
 * runs the inherited pre-check and then posts a before-request event. execute queues a
 * GetUserRequest, and the parsed UserRRO response resolves the task with its profile. An error
 * rejects the task with a failure event and is not passed to the global handler, unlike in the
 * login task. When the network is disconnected, showNetworkDisconnectedInfo swaps the activity's
 * loading and content views for an error view.
 */
package no.dravanor.loyaltyapp.components.identity.tasks;

import android.view.View;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.lce.LceAnimator;

import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.api.requests.GetUserRequest;
import no.dravanor.loyaltyapp.components.identity.api.rro.UserRRO;
import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.identity.dagger.ApplicationScope;
import no.dravanor.loyaltyapp.components.identity.dagger.components.ApplicationComponent;
import no.dravanor.loyaltyapp.components.identity.events.GetUserBeforeRequest;
import no.dravanor.loyaltyapp.components.identity.events.GetUserResponseFailure;
import no.dravanor.loyaltyapp.components.identity.events.GetUserResponseSuccess;
import no.dravanor.loyaltyapp.components.networking.ErrorListener;
import no.dravanor.loyaltyapp.components.networking.NetworkDisconnectedError;
import no.dravanor.loyaltyapp.components.networking.RepeatableNetworkTaskFragment;
import no.dravanor.loyaltyapp.components.networking.RequestError;
import no.dravanor.loyaltyapp.components.networking.ResponseListener;
import no.dravanor.loyaltyapp.components.networking.Retryable;

import org.json.JSONObject;

public class GetUserTaskFragment extends RepeatableNetworkTaskFragment implements Retryable {
    private Msisdn                  msisdn;
    private String                  password;

    public static GetUserTaskFragment forUser(Msisdn msisdn, String password) {
        GetUserTaskFragment taskFragment = new GetUserTaskFragment();
        taskFragment.msisdn = msisdn;
        taskFragment.password = password;

        return taskFragment;
    }

    @Override
    protected void showNetworkDisconnectedInfo() {
        // fragmentUpdatesAllowed is inherited. When it is false, nothing is touched, so the
        // activity's views are looked up only while this fragment may update them.
        if (fragmentUpdatesAllowed) {
            View loadingView = getActivity().findViewById(R.id.loadingView);
            View contentView = getActivity().findViewById(R.id.contentView);
            // All three views are found by id on the hosting activity, not inside this fragment.
            // The activity layout must therefore contain loadingView, contentView and a TextView
            // with the id errorView.
            TextView errorView = (TextView) getActivity().findViewById(R.id.errorView);

            errorView.setText(R.string.no_internet_connection);

            // Mosby's LceAnimator moves from the loading and content views to the error view,
            // which now shows the no-connection text.
            LceAnimator.showErrorView(loadingView, contentView, errorView);
        }
    }

    @Override
    protected void onPreExecute() throws NetworkDisconnectedError {
        UserRRO.initBuilder();

        super.onPreExecute();
        postEvent(new GetUserBeforeRequest());
    }

    @Override
    protected void execute() {
        ApplicationComponent applicationComponent = ApplicationScope.getComponent(getActivity().getApplication());

        new GetUserRequest(
                applicationComponent.getApiClient(), msisdn, password,

                new ResponseListener<UserRRO>() {
                    // rawResponse is not read. Only the profile of the parsed UserRRO is passed on
                    // in the success event.
                    @Override
                    public void onResponse(UserRRO response, JSONObject rawResponse) {
                        resolveWith(
                                new GetUserResponseSuccess(response.getProfile())
                        );
                    }},

                new ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError requestError) {
                        rejectWith(new GetUserResponseFailure(requestError));
                    }
                }
        ).queue(applicationComponent.getNetworkController());
    }
}
