/*
 * Fetches the active offers and publishes the parsed collection as a success event, or the request
 * error's cause as a failure event. It extends the repeatable network task, so the base class
 * decides when `onPreExecute` and `execute` run again. When the base class reports no connection,
 * `showNetworkDisconnectedInfo` switches the hosting activity's loading/content/error layout to
 * the error view with a no-internet message.
 */
package no.dravanor.loyaltyapp.components.coupons.tasks;

import android.view.View;
import android.widget.TextView;

import no.dravanor.loyaltyapp.components.common.ui.LceAnimator;
import no.dravanor.loyaltyapp.components.coupons.ApplicationComponent;
import no.dravanor.loyaltyapp.components.coupons.ApplicationScope;
import no.dravanor.loyaltyapp.components.coupons.R;
import no.dravanor.loyaltyapp.components.coupons.api.requests.GetActiveOffersRequest;
import no.dravanor.loyaltyapp.components.coupons.api.rro.OfferCollectionListRRO;
import no.dravanor.loyaltyapp.components.coupons.events.GetOffersBeforeRequest;
import no.dravanor.loyaltyapp.components.coupons.events.GetOffersResponseFailure;
import no.dravanor.loyaltyapp.components.coupons.events.GetOffersResponseSuccess;
import no.dravanor.loyaltyapp.components.networking.ErrorListener;
import no.dravanor.loyaltyapp.components.networking.NetworkDisconnectedError;
import no.dravanor.loyaltyapp.components.networking.RepeatableNetworkTaskFragment;
import no.dravanor.loyaltyapp.components.networking.RequestError;
import no.dravanor.loyaltyapp.components.networking.ResponseListener;

import org.json.JSONObject;

public class GetOffersTaskFragment extends RepeatableNetworkTaskFragment {

    @Override
    protected void onPreExecute() throws NetworkDisconnectedError {
        super.onPreExecute();
        // Posted after the superclass check passes, so subscribers see a before-request event only
        // for attempts that go on to `execute`.
        postEvent(new GetOffersBeforeRequest());
    }

    @Override
    protected void showNetworkDisconnectedInfo() {
        // The views are touched only while the inherited `fragmentUpdatesAllowed` flag is true;
        // otherwise the call does nothing.
        if (fragmentUpdatesAllowed) {
            // The views are looked up in the whole activity. The activity's layout must therefore
            // hold views with these three IDs, and `errorView` must be a `TextView`, or the cast
            // fails.
            View loadingView = getActivity().findViewById(R.id.loadingView);
            View contentView = getActivity().findViewById(R.id.contentView);
            TextView errorView = (TextView) getActivity().findViewById(R.id.errorView);

            errorView.setText(R.string.no_internet_connection);
            // Shows the error view in place of the loading and content views.
            LceAnimator.showErrorView(loadingView, contentView, errorView);
        }
    }

    @Override
    protected void execute() {
        ApplicationComponent component = ApplicationScope.getComponent(getActivity().getApplication());

        GetActiveOffersRequest request = new GetActiveOffersRequest(component.getApiClient(), new ResponseListener<OfferCollectionListRRO>() {
            @Override
            public void onResponse(OfferCollectionListRRO response, JSONObject json) {
                // The raw `JSONObject` is ignored; only the parsed collection goes into the
                // success event.
                resolveWith(new GetOffersResponseSuccess(response));
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                // Global handling comes first; the failure event then carries the cause for
                // screen-specific handling.
                handleGlobalError(error);
                rejectWith(new GetOffersResponseFailure(error.getCause()));
            }
        });

        request.queue(component.getNetworkController());
    }
}
