/*
 * Sends an unlike for one offer and turns the reply into a success or failure event tagged with
 * the offer's model id. It mirrors the like task but passes `false` to `ToggleLikeOfferRequest`
 * and inverts the success check. `forOffer` sets `modelId`, `onPreExecute` posts the
 * before-request event, and `execute` queues the request on the component's network controller.
 */
package no.dravanor.loyaltyapp.components.coupons.tasks;

import no.dravanor.loyaltyapp.components.coupons.ApplicationComponent;
import no.dravanor.loyaltyapp.components.coupons.ApplicationScope;
import no.dravanor.loyaltyapp.components.coupons.api.requests.ToggleLikeOfferRequest;
import no.dravanor.loyaltyapp.components.coupons.events.UnlikeOfferBeforeRequest;
import no.dravanor.loyaltyapp.components.coupons.events.UnlikeOfferResponseFailure;
import no.dravanor.loyaltyapp.components.coupons.events.UnlikeOfferResponseSuccess;
import no.dravanor.loyaltyapp.components.networking.ErrorListener;
import no.dravanor.loyaltyapp.components.networking.NetworkDisconnectedError;
import no.dravanor.loyaltyapp.components.networking.RequestError;
import no.dravanor.loyaltyapp.components.networking.UserInputNetworkTaskFragment;

public class UnlikeOfferTaskFragment extends UserInputNetworkTaskFragment {

    /**
     * Set only by `forOffer`. A fragment made otherwise sends and reports a null id.
     */
    private Integer modelId;

    public static UnlikeOfferTaskFragment forOffer(Integer offerModelId) {
        UnlikeOfferTaskFragment taskFragment = new UnlikeOfferTaskFragment();
        taskFragment.modelId = offerModelId;
        return taskFragment;
    }

    @Override
    protected void onPreExecute() throws NetworkDisconnectedError {
        super.onPreExecute();
        // Only posted if the superclass pre-check did not throw `NetworkDisconnectedError`.
        postEvent(new UnlikeOfferBeforeRequest());

    }

    @Override
    public void execute() {
        // `getActivity()` must be non-null here, since the component is resolved from the hosting
        // activity's application.
        ApplicationComponent component = ApplicationScope.getComponent(getActivity().getApplication());

        // `false` is the flag that separates this request from the like task, which passes `true`.
        ToggleLikeOfferRequest request = new ToggleLikeOfferRequest(component.getApiClient(), modelId, false, new ToggleLikeOfferRequest.ResponseListener() {
            @Override
            public void onResponse(boolean liked) {
                // Success is posted only when the response reports the offer as no longer liked.
                // Still liked becomes a failure event with a null cause.
                if (!liked) {
                    resolveWith(new UnlikeOfferResponseSuccess(modelId));
                } else {
                    rejectWith(new UnlikeOfferResponseFailure(null, modelId));
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                // Shared handling happens before the rejection. The cause comes from the request
                // error, unlike the null cause used for a still-liked response.
                handleGlobalError(error);
                rejectWith(new UnlikeOfferResponseFailure(error.getCause(), modelId));
            }
        });

        request.queue(component.getNetworkController());
    }
}
