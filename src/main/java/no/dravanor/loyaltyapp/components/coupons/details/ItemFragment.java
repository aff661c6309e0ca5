/*
 * Shows the details page of one offer. The fragment keeps only the offer's id and its one-based
 * place in the pager, and hands both to a new OfferViewBinder on each bind, which fills the
 * inflated layout and plays its animations. Once the view exists, bindView binds it, wires the
 * image to the host's activate callback, and registers a local receiver for "offer:change"
 * broadcasts. A broadcast naming this offer's id rebinds and reanimates the page. The id and
 * position are carried through the saved state bundle, and the receiver is unregistered when the
 * view is destroyed.
 */
package no.dravanor.loyaltyapp.components.coupons.details;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import no.dravanor.loyaltyapp.components.coupons.OfferViewBinder;
import no.dravanor.loyaltyapp.components.coupons.R;
import no.dravanor.loyaltyapp.components.coupons.api.rro.OfferRRO;

public class ItemFragment extends Fragment {

    /**
     * Only the offer id is kept, and each bind builds its OfferViewBinder from it rather than from
     * a stored model.
     */
    private Integer modelId;
    /**
     * One-based page number, with collectionSize as the total number of pages; both stay null
     * until setPosition or a restored state sets them.
     */
    private Integer modelNo;
    private Integer collectionSize;
    private BroadcastReceiver offerChangeReceiver;

    public interface CallbacksListener {
        void onActivateClicked(View v);
    }

    public ItemFragment() {
    }

    public void setModel(OfferRRO model) {
        this.modelId = model.getId();
    }

    public void setPosition(int modelNo, int collectionSize) {
        this.modelNo = modelNo;
        this.collectionSize = collectionSize;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            CallbacksListener listener = (CallbacksListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement ItemFragment.CallbacksListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads back what onSaveInstanceState wrote; a key that was not written reads back as 0.
        if (savedInstanceState != null) {
            this.modelId = savedInstanceState.getInt("model_id");
            this.modelNo = savedInstanceState.getInt("model_no");
            this.collectionSize = savedInstanceState.getInt("collectionSize");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_offer_details_item, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanteState) {
        super.onViewCreated(view, savedInstanteState);
        // Binding comes first so the animations play on a view that already shows the offer.
        this.bindView(this.getView());
        this.fireAnimations(this.getView());
    }

    public void fireAnimations(View view) {
        if (view != null) {
            OfferViewBinder binder = new OfferViewBinder(this.modelId);
            binder.fireAnimations(view);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in bindView, so a destroyed view is no longer rebound on
        // offer changes.
        LocalBroadcastManager.getInstance(this.getActivity().getApplicationContext()).unregisterReceiver(this.offerChangeReceiver);
        this.offerChangeReceiver = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("model_id", this.modelId);
        // Position values are written only when set, matching their null start.
        if (modelNo != null) {
            outState.putInt("model_no", this.modelNo);
        }
        if (collectionSize != null) {
            outState.putInt("collectionSize", this.collectionSize);
        }
    }

    /**
     * Binds the offer in details mode, then resets the image click handler and the change
     * receiver. The receiver calls this method again, so every broadcast for this offer repeats
     * the whole bind.
     */
    private void bindView(View view) {
        Context context = this.getActivity().getApplicationContext();

        OfferViewBinder binder = new OfferViewBinder(this.modelId);
        binder.setViewType(OfferViewBinder.ViewType.DETAILS);
        binder.setPosition(modelNo, collectionSize);
        binder.bindView(view, context);

        this.activateOnClick(view, binder.getModel(context));

        // A rebind replaces the receiver registered by the bind before it.
        if (this.offerChangeReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this.offerChangeReceiver);
        }
        this.offerChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int changedModelId = intent.getIntExtra("modelId", -1);
                // Broadcasts for other offers are ignored, as are broadcasts without a modelId
                // extra, which read as -1.
                if (changedModelId == modelId) {
                    // The view is fetched when the broadcast arrives, because the view bound
                    // earlier may since have been destroyed.
                    View view = getView();

                    if (view != null) {
                        bindView(view);
                        fireAnimations(view);
                    }

                }
            }
        };

        LocalBroadcastManager.getInstance(context).registerReceiver(this.offerChangeReceiver, new IntentFilter("offer:change"));
    }

    private void activateOnClick(View view, OfferRRO model) {
        View triggerView = view.findViewById(R.id.image);

        // The listener is cleared when the offer cannot be activated, so a rebind after a change
        // removes an earlier handler.
        if (model.canBeActivated()) {
            triggerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CallbacksListener listener = (CallbacksListener) getActivity();
                    // getActivity() returns null once the fragment is detached, so a click after
                    // detach does nothing.
                    if (listener != null) {
                        listener.onActivateClicked(v);
                    }
                }
            });
        } else {
            triggerView.setOnClickListener(null);
        }
    }

}
