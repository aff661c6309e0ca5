/*
 * Shows shops as RecyclerView rows with name, distance, address and opening hours, and highlights
 * at most one row as the current shop. setItems replaces the rows and clears the highlight.
 * setCurrentItem moves the highlight by shop id, refreshing only the old and new rows. Row clicks
 * report the shop id to an optional listener.
 */
package no.dravanor.loyaltyapp.components.shops.location;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.shops.location.api.rro.ShopRRO;

public class MasterListAdapter extends RecyclerView.Adapter<MasterListAdapter.ViewHolder> {

    private final List<ShopRRO> items;
    private final DistanceFormatter distanceFormatter;
    private int selectedPosition;
    private OnItemClickListener onItemClickListener;

    public MasterListAdapter(DistanceFormatter distanceFormatter) {
        this.distanceFormatter = distanceFormatter;

        items = new ArrayList<>();
        selectedPosition = RecyclerView.NO_POSITION;
    }

    public void setItems(List<ShopRRO> items) {
        this.items.clear();
        this.items.addAll(items);

        selectedPosition = RecyclerView.NO_POSITION;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.shops_location_list_item_shop_collection, parent, false);
        return new ViewHolder(itemView);
    }

    @Override public void onBindViewHolder(final ViewHolder holder, int position) {
        ShopRRO item = items.get(position);
        // The id is captured at bind time, so a click reports the shop shown in the row rather
        // than a position that may shift later.
        final int itemId = item.id;

        holder.name.setText(item.name);
        holder.distance.setText(distanceFormatter.format(item.distance));
        holder.address.setText(makeNullEmpty(item.getFormattedAddress()));
        holder.openingHours.setText(makeNullEmpty(item.openingHours));
        holder.itemView.setSelected(position == selectedPosition);

        holder.itemView.setOnClickListener(v -> {
            // The listener is read at click time, so a listener set after binding still receives
            // clicks.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.itemView, itemId);
            }
        });
    }

    private String makeNullEmpty(String text) {
        return (text == null) ? "" : text;
    }

    public void setCurrentItem(ShopRRO currentItem) {
        // The old row is refreshed first, so it loses its highlight even when the new item is not
        // in the list. In that case selectedPosition stays at NO_POSITION (-1).
        if (selectedPosition >= 0) {
            int oldPosition = selectedPosition;
            selectedPosition = RecyclerView.NO_POSITION;
            notifyItemChanged(oldPosition);
        }

        for (int i = 0; i < items.size(); i++) {
            // currentItem must be non-null because it is the receiver of this call. With duplicate
            // ids the last matching index wins, because the loop does not stop at the first match.
            if (currentItem.hasTheSameId(items.get(i))) {
                selectedPosition = i;
            }
        }

        if (selectedPosition >= 0) {
            notifyItemChanged(selectedPosition);
        }
    }

    public int getCurrentPosition() {
        // Returns RecyclerView.NO_POSITION when no row is highlighted.
        return selectedPosition;
    }

    @Override public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView distance;
        public final TextView address;
        public final TextView openingHours;

        public ViewHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.name);
            address = (TextView) itemView.findViewById(R.id.address);
            distance = (TextView) itemView.findViewById(R.id.distance);
            openingHours = (TextView) itemView.findViewById(R.id.opening_hours);
        }
    }

    public interface OnItemClickListener {
        /**
         * itemId is the shop id, not the adapter position.
         */
        void onItemClick(View view, int itemId);
    }
}
