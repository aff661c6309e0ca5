/*
 * Manages the fragments behind the shop list, map and search-results views, finding each one by a
 * fixed tag. The master list and map details share the switcher container, while search results go
 * into the content view. The ImmediatelyIfNeeded methods and the search-results removal run
 * pending transactions at once, so a getter called right after sees the change. addMasterListView
 * and removeMapDetailsView only queue their commit.
 */
package no.dravanor.loyaltyapp.components.shops.location;

import android.app.Fragment;
import android.app.FragmentManager;

public class ListMapViewManager {

    private final FragmentManager fragmentManager;

    public ListMapViewManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void addMasterListView() {
        // The commit is queued, so getMasterListView can return null until the transaction has
        // run.
        fragmentManager.beginTransaction()
                .add(R.id.switcher, new ShopCollectionMasterListFragment(), "master_list")
                .commit();
    }

    public MasterListView getMasterListView() {
        // The cast relies on the tagged fragment implementing MasterListView; the method returns
        // null when no fragment has that tag.
        return (MasterListView) fragmentManager.findFragmentByTag("master_list");
    }

    public void addMapDetailsViewImmediatelyIfNeeded() {
        Fragment f = fragmentManager.findFragmentByTag("map_details");
        if (f == null) {
            f = new ShopCollectionMapDetailsFragment();
            fragmentManager.beginTransaction()
                    .add(R.id.switcher, f, "map_details")
                    .commit();
            // Running pending transactions makes the new fragment findable by tag before this
            // method returns.
            fragmentManager.executePendingTransactions();
        }
    }

    public MapDetailsView getMapDetailsView() {
        return (MapDetailsView) fragmentManager.findFragmentByTag("map_details");
    }

    public MasterListView getSearchResultsView() {
        // Shares the MasterListView type with the master list but is a separate fragment under its
        // own tag.
        return (MasterListView) fragmentManager.findFragmentByTag("search_results");
    }

    public void addSearchResultsViewImmediatelyIfNeeded() {
        Fragment f = fragmentManager.findFragmentByTag("search_results");
        if (f == null) {
            f = new ShopCollectionMasterListFragment();
            fragmentManager.beginTransaction()
                    .add(R.id.contentView, f, "search_results")
                    .commit();
            fragmentManager.executePendingTransactions();
        }
    }

    public void removeSearchResultsViewImmediately() {
        Fragment f = fragmentManager.findFragmentByTag("search_results");
        if (f != null) {
            fragmentManager.beginTransaction()
                    .remove(f)
                    .commit();
            fragmentManager.executePendingTransactions();
        }
    }

    public void removeMapDetailsView() {
        Fragment f = fragmentManager.findFragmentByTag("map_details");
        if (f != null) {
            // The commit is not executed immediately, so getMapDetailsView may still return the
            // fragment right after this call.
            fragmentManager.beginTransaction()
                    .remove(f)
                    .commit();
        }
    }
}
