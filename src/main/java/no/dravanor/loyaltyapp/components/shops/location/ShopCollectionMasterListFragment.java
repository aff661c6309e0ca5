package no.dravanor.loyaltyapp.components.shops.location;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import no.dravanor.loyaltyapp.components.shops.location.api.rro.ShopRRO;

/**
 * A list of shops, used both as the master list and as the search results. A tap reports the
 * shop's id to the host activity, which must implement ShopCollectionView. Data may arrive before
 * the view exists; the adapter keeps it.
 */
public class ShopCollectionMasterListFragment extends Fragment implements MasterListView, MasterListAdapter.OnItemClickListener {

    private final MasterListAdapter adapter = new MasterListAdapter(new DistanceFormatter());
    private RecyclerView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = (RecyclerView) inflater.inflate(R.layout.shops_location_fragment_shop_collection_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        list = null;
    }

    @Override
    public void setData(List<ShopRRO> items) {
        adapter.setItems(items);
    }

    @Override
    public void highlightItem(ShopRRO item) {
        adapter.setCurrentItem(item);
        if (list != null && adapter.getCurrentPosition() != RecyclerView.NO_POSITION) {
            list.scrollToPosition(adapter.getCurrentPosition());
        }
    }

    @Override
    public void scrollTop() {
        if (list != null) {
            list.scrollToPosition(0);
        }
    }

    @Override
    public void onItemClick(View view, int itemId) {
        ((ShopCollectionView) getActivity()).onListItemClicked(itemId);
    }
}
