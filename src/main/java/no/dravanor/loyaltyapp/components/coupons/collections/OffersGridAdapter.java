/*
 * Adapts one collection's offers to grid cells in a RecyclerView. It keeps no list of its own:
 * count, positions and bound items are read from DataSource by collection id on every call. Each
 * cell is filled by an OfferViewBinder from the offer id, and taps are forwarded to the
 * SelectionListener with the offer and collection ids. The optional local-broadcast receivers for
 * "offer:change" and "favourites:change" refresh single items or the whole grid. Callers pair each
 * listen call with the matching stopListening call.
 */
package no.dravanor.loyaltyapp.components.coupons.collections;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import no.dravanor.loyaltyapp.components.coupons.DataSource;
import no.dravanor.loyaltyapp.components.coupons.OfferViewBinder;
import no.dravanor.loyaltyapp.components.coupons.R;
import no.dravanor.loyaltyapp.components.coupons.api.rro.OfferRRO;

public class OffersGridAdapter extends RecyclerView.Adapter<OffersGridAdapter.ViewHolder> {
    /**
     * Collection whose offers are shown. It is passed to DataSource.getCollectionOffers on each
     * access.
     */
    private final Integer collectionId;
    private final DataSource dataSource;
    private SelectionListener selectionListener;
    private Context context;
    private BroadcastReceiver offerChangeReceiver;
    private BroadcastReceiver favouritesChangeReceiver;

    public OffersGridAdapter(Context context, Integer collectionId) {
        this.context = context;
        this.dataSource = DataSource.getInstance(context);
        this.collectionId = collectionId;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * The field holds only the latest receiver, so pair each call with stopListeningToOfferChanges
     * before calling it again.
     */
    public void listenToOfferChanges(LocalBroadcastManager broadcastManager) {
        offerChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // -1 is the fallback for a missing "modelId" extra, so such broadcasts are
                // ignored.
                int modelId = intent.getIntExtra("modelId", -1);
                if (modelId != -1) {
                    OffersGridAdapter.this.onOfferChanged(modelId);
                }
            }
        };

        broadcastManager.registerReceiver(offerChangeReceiver, new IntentFilter("offer:change"));
    }

    public void listenToFavouritesChange(LocalBroadcastManager broadcastManager) {
        favouritesChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                OffersGridAdapter.this.onFavouritesChanged();
            }
        };

        broadcastManager.registerReceiver(favouritesChangeReceiver, new IntentFilter("favourites:change"));
    }

    public void stopListeningToFavouritesChange(LocalBroadcastManager broadcastManager) {
        // The null check turns a repeated stop, or a stop without a listen, into a no-op.
        if (favouritesChangeReceiver != null) {
            broadcastManager.unregisterReceiver(favouritesChangeReceiver);
            favouritesChangeReceiver = null;
        }
    }

    public void stopListeningToOfferChanges(LocalBroadcastManager broadcastManager) {
        if (offerChangeReceiver != null) {
            broadcastManager.unregisterReceiver(offerChangeReceiver);
            offerChangeReceiver = null;
        }
    }

    /**
     * Redraws only when DataSource reports that it has offers, so the grid is left alone while the
     * structure is cleared during a fetch.
     */
    public void syncWithDataSource() {
        if (dataSource.isPopulatedWithOffers()) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return getOffers().size();
    }

    /**
     * Scans the whole list and notifies each matching position. For example, ids [7, 3, 7] with
     * modelId 7 refresh positions 0 and 2. The int is boxed, so equals compares by value.
     */
    public void onOfferChanged(int modelId) {
        List<OfferRRO> offers = getOffers();

        for (int i = 0; i < offers.size(); i++) {
            if (offers.get(i).getId().equals(modelId)) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * A favourites change can add or remove items, so the whole set is refreshed rather than
     * single positions.
     */
    public void onFavouritesChanged() {
        notifyDataSetChanged();
    }

    private List<OfferRRO> getOffers() {
        return dataSource.getCollectionOffers(collectionId);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View v = inflater.inflate(R.layout.fragment_offer_collections_grid_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        OfferRRO model = getOffers().get(position);
        bindView(viewHolder.itemView, model.getId());
        handleNavigation(viewHolder.itemView, model.getId());
    }

    /**
     * A new binder is made for each bind, keyed only by the offer id.
     */
    private void bindView(View v, Integer modelId) {
        OfferViewBinder binder = new OfferViewBinder(modelId);
        binder.setViewType(OfferViewBinder.ViewType.GRID);
        binder.bindView(v, context);
    }

    private void handleNavigation(View v, final Integer offerId) {
        // Set on every bind because recycled views show a new offer. The listener is read at tap
        // time, so setting it to null stops any navigation.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionListener != null) {
                    selectionListener.onOfferSelected(offerId, collectionId);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    public interface SelectionListener {
        void onOfferSelected(Integer offerId, Integer collectionId);
    }
}
