/*
 * Shows one offer collection, identified by modelId, as a two-column staggered grid. The host
 * activity must implement OffersGridAdapter.SelectionListener, which onAttach checks.
 * onViewCreated builds a fresh adapter and registers its offer-change receiver, plus a favourites
 * receiver for the favourites collection only, and onDestroyView undoes all three. modelId and the
 * grid's scroll state are saved with the instance state, and the scroll state is applied in
 * onStart once the adapter is in place.
 */
package no.dravanor.loyaltyapp.components.coupons.collections;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import no.dravanor.loyaltyapp.components.coupons.R;
import no.dravanor.loyaltyapp.components.coupons.api.rro.FavouriteOfferCollectionRRO;

public class PageFragment extends Fragment {
    private Integer modelId;
    private RecyclerView gridView;
    private OffersGridAdapter adapter;
    private Parcelable savedGridState;

    public void setModelId(Integer modelId) {
        this.modelId = modelId;
    }

    public Integer getModelId() {
        return this.modelId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast fails early, with a message naming the context, before onViewCreated casts
        // getActivity() to the same interface.
        try {
            OffersGridAdapter.SelectionListener listener = (OffersGridAdapter.SelectionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OffersGridAdapter.SelectionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // PagerAdapter sets modelId only on fragments it creates, so a recreated fragment takes it
        // from the saved state.
        if (savedInstanceState != null) {
            modelId = savedInstanceState.getInt("model_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_offer_collections_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity().getApplicationContext());
        gridView = (RecyclerView) view.findViewById(R.id.recycler);

        if (savedInstanceState != null) {
            // Held until onStart, after the adapter has been attached.
            savedGridState = savedInstanceState.getParcelable("grid.state");
        }

        adapter = new OffersGridAdapter(getActivity(), modelId);
        adapter.setSelectionListener((OffersGridAdapter.SelectionListener) getActivity());
        adapter.listenToOfferChanges(broadcastManager);

        // Only the favourites page needs a full refresh when favourites change.
        if (FavouriteOfferCollectionRRO.ID.equals(modelId)) { // Favourites
            adapter.listenToFavouritesChange(broadcastManager);
        }

        gridView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        gridView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Syncs first so the items exist before the scroll position is restored against them.
        adapter.syncWithDataSource();
        gridView.getLayoutManager().onRestoreInstanceState(savedGridState);
        // Cleared so a later onStart, such as one after returning from details, keeps the current
        // scroll position.
        savedGridState = null;
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity().getApplicationContext());

        // Detaches the listener and both receivers so the destroyed view no longer reacts to taps
        // or broadcasts. The same application-context manager used for registration is used here.
        adapter.setSelectionListener(null);
        adapter.stopListeningToOfferChanges(broadcastManager);
        adapter.stopListeningToFavouritesChange(broadcastManager);

        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // modelId is unboxed here.
        outState.putInt("model_id", modelId);
        outState.putParcelable("grid.state", gridView.getLayoutManager().onSaveInstanceState());
    }
}
