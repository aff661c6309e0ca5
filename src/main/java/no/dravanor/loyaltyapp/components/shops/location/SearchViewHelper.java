/*
 * Ties an action bar search item to a SearchListener and keeps search state across rebuilds of the
 * options menu. reset sets a pending collapse and restoreQuery sets a pending query. Both are
 * applied the next time onPrepareOptionsMenu runs, which only acts if the menu has an item with id
 * action_search. Expand, collapse and text changes are forwarded to the listener, and getLastQuery
 * reports the latest text only while search is open.
 */
package no.dravanor.loyaltyapp.components.shops.location;

import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

public class SearchViewHelper
    implements MenuItemCompat.OnActionExpandListener, SearchView.OnQueryTextListener
{

    private SearchListener listener;
    private SearchView searchView;
    private String lastQuery = null;
    private String restoringQuery = null;
    private boolean collapseSearchView = false;
    private boolean expanded;


    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    public void restoreQuery(String query) {
        restoringQuery = query;
    }

    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem searchItem = menu.findItem(R.id.action_search);

        if(searchItem != null) {
            // The view is fetched again on each prepare, so reset acts on the SearchView of the
            // latest menu.
            searchView = (SearchView) searchItem.getActionView();

            ImageView searchButtonIcon = (ImageView) searchView.findViewById(R.id.search_button);
            searchButtonIcon.setImageResource(R.drawable.shops_location_ic_ab_search);
            if(collapseSearchView) {
                searchItem.collapseActionView();
                collapseSearchView = false;
            }

            searchView.setOnQueryTextListener(this);
            MenuItemCompat.setOnActionExpandListener(searchItem, this);

            // Listeners are already attached, so expanding here fires onSearchOpen, and setting
            // the query stores it in lastQuery and passes it to onSearchQueryChanged. The pending
            // query is then cleared so it is restored only once.
            if(restoringQuery != null) {
                searchItem.expandActionView();
                searchView.setQuery(restoringQuery, false);
                restoringQuery = null;
            }
        }
    }

    @Override public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to SearchView's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        lastQuery = newText;
        if(listener != null)
            listener.onSearchQueryChanged(newText);

        return true;
    }

    @Override public boolean onMenuItemActionExpand(MenuItem item) {
        // A collapse still pending from an earlier close must not close this search.
        collapseSearchView = false;
        expanded = true;
        if(listener != null)
            listener.onSearchOpen();

        return true;
    }

    @Override public boolean onMenuItemActionCollapse(MenuItem item) {
        reset();
        if(listener != null)
            listener.onSearchClosed();

        return true;
    }

    public void reset() {
        // The menu item itself is collapsed later, on the next onPrepareOptionsMenu.
        collapseSearchView = true;
        lastQuery = null;
        expanded = false;
        if (searchView != null)
        {
            searchView.clearFocus();
            searchView.setQuery(null, false);
            searchView.setIconified(true);
        }
    }

    public String getLastQuery() {
        return expanded ? lastQuery : null;
    }

    public interface SearchListener {
        void onSearchOpen();
        void onSearchQueryChanged(String newText);
        void onSearchClosed();
    }
}
