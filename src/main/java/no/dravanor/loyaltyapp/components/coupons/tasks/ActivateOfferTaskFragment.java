/*
 * Activates one offer through a network request and reports the outcome as bus events. `forOffer`
 * has to create the instance so that `modelId` is set before the task runs. `onPreExecute` posts a
 * before-request event, and `execute` builds and queues the request using the API client and
 * network controller from the application's component. The response listener resolves with a
 * success event, and the error listener rejects with either an insufficient-level event or a
 * generic failure.
 */
package no.dravanor.loyaltyapp.components.coupons.tasks;

import java.util.Date;

import no.dravanor.loyaltyapp.components.coupons.ApplicationComponent;
import no.dravanor.loyaltyapp.components.coupons.ApplicationScope;
import no.dravanor.loyaltyapp.components.coupons.api.requests.ActivateOfferRequest;
import no.dravanor.loyaltyapp.components.coupons.events.ActivateOfferBeforeRequest;
import no.dravanor.loyaltyapp.components.coupons.events.ActivateOfferResponseFailure;
import no.dravanor.loyaltyapp.components.coupons.events.ActivateOfferResponseSuccess;
import no.dravanor.loyaltyapp.components.coupons.events.InsufficientBonusLevel;
import no.dravanor.loyaltyapp.components.networking.ErrorListener;
import no.dravanor.loyaltyapp.components.networking.NetworkDisconnectedError;
import no.dravanor.loyaltyapp.components.networking.RequestError;
import no.dravanor.loyaltyapp.components.networking.ResponseHandler;
import no.dravanor.loyaltyapp.components.networking.UserInputNetworkTaskFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivateOfferTaskFragment extends UserInputNetworkTaskFragment {

    /**
     * Set only by `forOffer`. A fragment made with the plain constructor passes null to the
     * request and to every event.
     */
    private Integer modelId;

    public static ActivateOfferTaskFragment forOffer(Integer offerModelId) {
        ActivateOfferTaskFragment taskFragment = new ActivateOfferTaskFragment();
        taskFragment.modelId = offerModelId;
        return taskFragment;
    }

    @Override
    protected void onPreExecute() throws NetworkDisconnectedError {
        super.onPreExecute();
        // The event is posted only if `super.onPreExecute()` returns normally; if it throws
        // `NetworkDisconnectedError`, no before-request event goes out.
        postEvent(new ActivateOfferBeforeRequest());
    }

    @Override
    protected void execute() {
        ApplicationComponent component = ApplicationScope.getComponent(getActivity().getApplication());

        ActivateOfferRequest request = new ActivateOfferRequest(component.getApiClient(), modelId, new ActivateOfferRequest.ResponseListener() {
            @Override
            public void onResponse(Date activatedUntil) {
                // A response without an expiry date counts as a failure. It is reported with a
                // null cause because no error object exists.
                if (activatedUntil != null) {
                    resolveWith(new ActivateOfferResponseSuccess(modelId, activatedUntil));
                } else {
                    rejectWith(new ActivateOfferResponseFailure(null, modelId));
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                // Global handling runs before this task's own rejection, so shared error reactions
                // happen whichever event follows.
                handleGlobalError(error);

                // The constant comes first in the comparison so that a null message gives false
                // rather than an exception. Only this message leads into reading the `ApiError`
                // body.
                if ("MISSING_BONUS_POINTS".equals(error.getCause().getMessage())) {
                    JSONObject jsonObject = ((ResponseHandler.ApiError) error.getCause()).parsedResponse;
                    try {
                        // A body without `requiredMemberStatus` makes `getString` throw. The catch
                        // then falls through to the generic failure.
                        String required = jsonObject.getString("requiredMemberStatus");
                        rejectWith(new InsufficientBonusLevel(required));
                        // Returning here keeps the generic rejection below from firing a second
                        // time.
                        return;
                    } catch (JSONException e) {
                        // fall through to the generic failure
                    }
                }
                rejectWith(new ActivateOfferResponseFailure(error.getCause(), modelId));
            }
        });

        request.queue(component.getNetworkController());
    }


}
