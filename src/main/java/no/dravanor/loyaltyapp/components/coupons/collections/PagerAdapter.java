/*
 * Holds the ordered collection ids that drive the tabs. Each page is a new PageFragment given its
 * id, and titles are read from DataSource by that id. When present, favourites is kept as the last
 * id: showFavourites and hideFavourites check only that slot. A favourites broadcast toggles that
 * entry, and getItemPosition maps existing fragments by id so that pages whose id has gone are
 * removed.
 */
package no.dravanor.loyaltyapp.components.coupons.collections;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;

import no.dravanor.loyaltyapp.components.coupons.DataSource;
import no.dravanor.loyaltyapp.components.coupons.api.rro.FavouriteOfferCollectionRRO;
import no.dravanor.loyaltyapp.components.coupons.api.rro.OfferCollectionRRO;

public class PagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Position-to-id map, with the favourites id, if any, at the end.
     */
    private final ArrayList<Integer> collectionIds = new ArrayList<>();
    private DataSource dataSource;
    private PageTitleTransformer titleTransformer;
    /**
     * Reads the current favourites from DataSource on every broadcast, then adds or removes the
     * last page.
     */
    private BroadcastReceiver favouritesChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            FavouriteOfferCollectionRRO favouritesCollection = dataSource.getFavouriteOfferCollection();
            onFavouritesChanged(favouritesCollection);
        }
    };

    public PagerAdapter(FragmentManager fragmentManager, DataSource dataSource) {
        super(fragmentManager);
        this.dataSource = dataSource;
    }

    public void listenToFavouritesChange(LocalBroadcastManager broadcastManager) {
        broadcastManager.registerReceiver(favouritesChangeReceiver, new IntentFilter("favourites:change"));
    }

    public void stopListeningToFavouritesChange(LocalBroadcastManager broadcastManager) {
        broadcastManager.unregisterReceiver(favouritesChangeReceiver);
    }

    public void addFavouritesCollection(FavouriteOfferCollectionRRO favouritesModel) {
        appendCollection(favouritesModel);
    }

    public void appendCollection(OfferCollectionRRO model) {
        collectionIds.add(model.getId());
        notifyDataSetChanged();
    }

    public void clear() {
        collectionIds.clear();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the id list in DataSource order, replacing its contents, but only once DataSource
     * holds offers.
     */
    public void syncWithDataSource() {
        if (dataSource.isPopulatedWithOffers()) {
            collectionIds.clear();

            for (OfferCollectionRRO model : dataSource.getOfferCollections()) {
                collectionIds.add(model.getId());
            }

            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        PageFragment pageFragment = (PageFragment) object;
        int modelPosition = collectionIds.indexOf(pageFragment.getModelId());

        if (modelPosition < 0) {
            return POSITION_NONE;
        }

        return modelPosition;
    }

    @Override
    public int getCount() {
        return collectionIds.size();
    }

    public void setTitleTransformer(PageTitleTransformer transformer) {
        this.titleTransformer = transformer;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The name is fetched from DataSource by id each time, so titles follow the current data.
        String title = getModel(position).getName();

        if (titleTransformer != null) {
            return titleTransformer.transformPageTitle(title);
        }

        return title;
    }

    @Override
    public Fragment getItem(int position) {
        PageFragment fragment = new PageFragment();
        Integer modelId = getCollectionId(position);
        fragment.setModelId(modelId);
        return fragment;
    }

    public OfferCollectionRRO getModel(int position) {
        return dataSource.getOfferCollection(getCollectionId(position));
    }

    private Integer getCollectionId(int position) {
        return collectionIds.get(position);
    }

    private void onFavouritesChanged(FavouriteOfferCollectionRRO favouritesCollection) {
        if (favouritesCollection.isEmpty()) {
            hideFavourites();
        } else {
            showFavourites(favouritesCollection);
        }
    }

    /**
     * With ids [1, 2] this appends favourites to give [1, 2, F]. With [1, 2, F] nothing changes.
     */
    public void showFavourites(FavouriteOfferCollectionRRO favouritesCollection) {
        int lastModelId = collectionIds.get(collectionIds.size() - 1);
        if (!FavouriteOfferCollectionRRO.ID.equals(lastModelId)) {
            addFavouritesCollection(favouritesCollection);
        }
    }

    public void hideFavourites() {
        // Only the last id is examined, since favourites is always appended last.
        int lastModelId = collectionIds.get(collectionIds.size() - 1);
        if (FavouriteOfferCollectionRRO.ID.equals(lastModelId)) {
            removeLast();
        }
    }

    private void removeLast() {
        int lastPosition = getCount() - 1;
        // lastPosition is a primitive int, so remove(int) deletes by index rather than by Integer
        // value.
        collectionIds.remove(lastPosition);
        notifyDataSetChanged();
    }

    public interface PageTitleTransformer {
        CharSequence transformPageTitle(String originalTitle);
    }
}
