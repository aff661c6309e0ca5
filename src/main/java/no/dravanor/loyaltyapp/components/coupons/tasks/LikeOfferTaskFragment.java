/*
 * Sends a like for one offer and turns the reply into a success or failure event carrying the
 * offer's model id. `forOffer` must be used to create it so that `modelId` is set. `onPreExecute`
 * posts a before-request event, then `execute` queues a `ToggleLikeOfferRequest` on the
 * component's network controller.
 */
package no.dravanor.loyaltyapp.components.coupons.tasks;

import no.dravanor.loyaltyapp.components.coupons.ApplicationComponent;
import no.dravanor.loyaltyapp.components.coupons.ApplicationScope;
import no.dravanor.loyaltyapp.components.coupons.api.requests.ToggleLikeOfferRequest;
import no.dravanor.loyaltyapp.components.coupons.events.LikeOfferBeforeRequest;
import no.dravanor.loyaltyapp.components.coupons.events.LikeOfferResponseFailure;
import no.dravanor.loyaltyapp.components.coupons.events.LikeOfferResponseSuccess;
import no.dravanor.loyaltyapp.components.networking.ErrorListener;
import no.dravanor.loyaltyapp.components.networking.NetworkDisconnectedError;
import no.dravanor.loyaltyapp.components.networking.RequestError;
import no.dravanor.loyaltyapp.components.networking.UserInputNetworkTaskFragment;

public class LikeOfferTaskFragment extends UserInputNetworkTaskFragment {

    /**
     * Assigned only in `forOffer`, and forwarded unchanged to the request and to every event.
     */
    private Integer modelId;

    public static LikeOfferTaskFragment forOffer(Integer offerModelId) {
        LikeOfferTaskFragment taskFragment = new LikeOfferTaskFragment();
        taskFragment.modelId = offerModelId;
        return taskFragment;
    }

    @Override
    protected void onPreExecute() throws NetworkDisconnectedError {
        super.onPreExecute();
        // Not reached when `super.onPreExecute()` throws `NetworkDisconnectedError`, so no
        // before-request event is posted in that case.
        postEvent(new LikeOfferBeforeRequest());
    }

    @Override
    public void execute() {
        ApplicationComponent component = ApplicationScope.getComponent(getActivity().getApplication());

        // `true` is passed here, where the unlike task passes `false` to the same request type.
        ToggleLikeOfferRequest request = new ToggleLikeOfferRequest(component.getApiClient(), modelId, true, new ToggleLikeOfferRequest.ResponseListener() {
            @Override
            public void onResponse(boolean liked) {
                // The request can succeed yet report `liked` as false. That case becomes a failure
                // with a null cause, because there is no error object to attach.
                if (liked) {
                    resolveWith(new LikeOfferResponseSuccess(modelId));
                } else {
                    rejectWith(new LikeOfferResponseFailure(null, modelId));
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                // Shared error handling runs first; the failure event then carries the request
                // error's cause and the offer id.
                handleGlobalError(error);
                rejectWith(new LikeOfferResponseFailure(error.getCause(), modelId));
            }
        });

        request.queue(component.getNetworkController());
    }
}
