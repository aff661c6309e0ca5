/*
 * Shows offer collections as tabs over a ViewPager whose pages come from a PagerAdapter. Each
 * fetch clears the shared DataSource structure and commits a GetOffersTaskFragment. The GetOffers
 * events, received through EventBus, switch between the loading, content and error views. A
 * successful response is stored in DataSource, and the adapter is rebuilt from it. The selected
 * tab survives pause and recreation through savedPagerCurrentItem, and a UserAuthenticatedEvent
 * makes the next onStart fetch again. Tapping an offer opens DetailsActivity when a session exists
 * and otherwise asks for authentication.
 */
package no.dravanor.loyaltyapp.components.coupons.collections;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import no.dravanor.loyaltyapp.components.analytics.core.CouponsAnalytics;
import no.dravanor.loyaltyapp.components.common.ui.LceAnimator;
import no.dravanor.loyaltyapp.components.common.ui.navigation.NavigationAction;
import no.dravanor.loyaltyapp.components.common.ui.navigation.actions.StartActivity;
import no.dravanor.loyaltyapp.components.coupons.ApplicationComponent;
import no.dravanor.loyaltyapp.components.coupons.ApplicationScope;
import no.dravanor.loyaltyapp.components.coupons.Config;
import no.dravanor.loyaltyapp.components.coupons.Configurator;
import no.dravanor.loyaltyapp.components.coupons.DataSource;
import no.dravanor.loyaltyapp.components.coupons.R;
import no.dravanor.loyaltyapp.components.coupons.TopLevelActivity;
import no.dravanor.loyaltyapp.components.coupons.api.rro.FavouriteOfferCollectionRRO;
import no.dravanor.loyaltyapp.components.coupons.api.rro.OfferCollectionRRO;
import no.dravanor.loyaltyapp.components.coupons.details.DetailsActivity;
import no.dravanor.loyaltyapp.components.coupons.events.GetOffersBeforeRequest;
import no.dravanor.loyaltyapp.components.coupons.events.GetOffersResponseFailure;
import no.dravanor.loyaltyapp.components.coupons.events.GetOffersResponseSuccess;
import no.dravanor.loyaltyapp.components.coupons.tasks.GetOffersTaskFragment;
import no.dravanor.loyaltyapp.components.identity.core.AuthenticationNavigator;
import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;
import no.dravanor.loyaltyapp.components.identity.core.UserAuthenticatedEvent;

public class CollectionsActivity extends TopLevelActivity implements OffersGridAdapter.SelectionListener {
    private TabLayout tabs;
    private DataSource dataSource;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    /**
     * Tab index to reselect in onStart. It is written in onPause and stored under
     * "pager.current_item".
     */
    private int savedPagerCurrentItem = 0;
    /**
     * Starts true, is set false by requestDataFromServer and is set true again by
     * UserAuthenticatedEvent. onStart reloads while it is true and only syncs the adapter while it
     * is false.
     */
    private boolean dataRefreshRequested = true;
    private CouponsAnalytics analytics;
    private SessionProvider sessionProvider;
    private AuthenticationNavigator authenticationNavigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before any request starts, so that the GetOffers events reach the onEvent
        // methods below. It is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        ApplicationComponent applicationComponent = ApplicationScope.getComponent(getApplication());
        Config config = applicationComponent.getConfig();
        dataSource = DataSource.getInstance(getApplicationContext());
        analytics = config.getAnalytics();
        sessionProvider = config.getSessionProvider();
        authenticationNavigator = config.getAuthenticationNavigatorFactory().getNavigator(this);

        navigationDelegate.setMainContentView(R.layout.activity_offer_collections);
        navigationDelegate.setupActionBar(R.id.toolbar);

        initPagerAndAdapter();

        // On recreation only the tab index is restored and no fetch is made here.
        // dataRefreshRequested still holds its initial true, so onStart issues the request
        // instead.
        if (savedInstanceState != null) {
            savedPagerCurrentItem = savedInstanceState.getInt("pager.current_item");
        } else {
            trackOfferCollectionsOpen();
            requestDataFromServer();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replaces the stored intent so that trackOfferCollectionsOpen, which reads getIntent(),
        // sees the source of the new launch.
        setIntent(intent);
        initPagerAndAdapter();
        requestDataFromServer();
        trackOfferCollectionsOpen();
    }

    /**
     * Looks the views up again on each call. The adapter and its favourites receiver are created
     * only once, so later calls just empty the existing adapter. The tabs are then cleared until
     * data arrives.
     */
    private void initPagerAndAdapter() {
        viewPager = (ViewPager) findViewById(R.id.contentView);
        tabs = (TabLayout) findViewById(R.id.tabs);

        if (pagerAdapter == null) {
            pagerAdapter = new PagerAdapter(getFragmentManager(), dataSource);
            pagerAdapter.setTitleTransformer(PageTitleBrander.getInstance(getApplicationContext()));
            pagerAdapter.listenToFavouritesChange(LocalBroadcastManager.getInstance(getApplicationContext()));
        } else {
            pagerAdapter.clear();
        }

        viewPager.setAdapter(pagerAdapter);
        tabs.removeAllTabs();
    }

    /**
     * Hides the tabs and clears the offer structure held by the shared DataSource before fetching.
     * The outcome is handled by the GetOffers onEvent methods of this activity.
     */
    private void requestDataFromServer() {
        hideTabs();
        dataRefreshRequested = false;
        dataSource.setOfferStructure(null);

        new GetOffersTaskFragment().commit(getFragmentManager());
    }

    private void trackOfferCollectionsOpen() {
        if (StartActivity.isStartedFrom(getIntent(), NavigationAction.Source.MAIN_NAVIGATION)) {
            analytics.trackCouponCategoriesOpen();
        } else {
            analytics.trackCouponCategoriesOpen();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to 0, the first tab, when the key is absent.
        savedPagerCurrentItem = savedInstanceState.getInt("pager.current_item", 0);
    }

    @Override
    public void onStart() {
        super.onStart();

        // After a first creation the flag is already false, so the adapter is only synced. After
        // recreation, or after a UserAuthenticatedEvent, the flag is true and the data is fetched
        // again.
        if (dataRefreshRequested) {
            requestDataFromServer();
        } else {
            pagerAdapter.syncWithDataSource();
        }

        // Moves the pager only when the saved tab differs from the current one.
        if (savedPagerCurrentItem != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(savedPagerCurrentItem);
        }
    }

    public void onEvent(GetOffersBeforeRequest event) {
        LceAnimator.showLoading(findViewById(R.id.loadingView), findViewById(R.id.contentView), findViewById(R.id.errorView));
    }

    public void onEvent(GetOffersResponseSuccess event) {
        // onDestroy sets dataSource to null, so the singleton is looked up again if that has
        // happened.
        if (dataSource == null) {
            dataSource = DataSource.getInstance(getApplicationContext());
        }

        dataSource.setOfferStructure(event.list);
        // Expands the app bar first, so the new content starts with the toolbar in view.
        resetScrollingState();

        // An empty list shows an overlay in place of the tabs. Otherwise any overlay from an
        // earlier empty response is removed and the pages are rebuilt.
        if (event.list.isEmpty()) {
            displayEmptyOfferStructureView();
        } else {
            removeEmptyOfferStructureView();
            populateAdapterFromDataSource();
        }

        LceAnimator.showContent(findViewById(R.id.loadingView), findViewById(R.id.contentView), findViewById(R.id.errorView));
    }

    public void onEvent(GetOffersResponseFailure event) {
        ((TextView) findViewById(R.id.errorView)).setText(R.string.offers_load_error);
        LceAnimator.showErrorView(findViewById(R.id.loadingView), findViewById(R.id.contentView), findViewById(R.id.errorView));
    }

    private void resetScrollingState() {
        AppBarLayout appBar = ((AppBarLayout) findViewById(R.id.app_bar));
        appBar.setExpanded(true, true);
    }

    /**
     * The overlay is found by its tag, so repeated empty responses add only one view. It is added
     * to the pager's parent container.
     */
    private void displayEmptyOfferStructureView() {
        View addedView = getContainer().findViewWithTag("empty.no_offers");
        if (addedView == null) {
            addedView = getLayoutInflater().inflate(R.layout.fragment_offer_collections_empty, null, false);
            addedView.setTag("empty.no_offers");
            getContainer().addView(addedView);
        }
    }

    private void removeEmptyOfferStructureView() {
        View addedView = getContainer().findViewWithTag("empty.no_offers");
        if (addedView != null) {
            getContainer().removeView(addedView);
        }
    }

    /**
     * Rebuilds the adapter with the collections in DataSource order, then the favourites
     * collection last when favourites are enabled. An empty favourites collection is appended and
     * then removed by hideFavourites, which drops the last entry only when it carries the
     * favourites ID.
     */
    private void populateAdapterFromDataSource() {
        pagerAdapter.clear();

        for (OfferCollectionRRO model : dataSource.getOfferCollections()) {
            pagerAdapter.appendCollection(model);
        }

        if (Configurator.getInstance().isFavouritesEnabled()) {
            FavouriteOfferCollectionRRO favouritesCollection = dataSource.getFavouriteOfferCollection();
            pagerAdapter.addFavouritesCollection(favouritesCollection);

            if (favouritesCollection.isEmpty()) {
                pagerAdapter.hideFavourites();
            }
        }

        // The count is 0 when DataSource has no collections and favourites are off or were removed
        // as empty.
        if (pagerAdapter.getCount() > 0) {
            showTabs();
        } else {
            hideTabs();
        }

        // Recreates the tabs from the adapter's page titles so they match the rebuilt pages.
        tabs.setupWithViewPager(viewPager);
    }

    private ViewGroup getContainer() {
        return (ViewGroup) viewPager.getParent();
    }

    /**
     * Without SCROLL_FLAG_SCROLL the toolbar stays pinned while there are no tabs.
     */
    public void hideTabs() {
        tabs.setVisibility(View.GONE);
        setToolbarScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
    }

    /**
     * With tabs visible, SCROLL plus ENTER_ALWAYS lets the toolbar scroll away and come back on
     * any downward scroll.
     */
    public void showTabs() {
        tabs.setVisibility(View.VISIBLE);
        setToolbarScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
    }

    private void setToolbarScrollFlags(int flags) {
        View toolbar = findViewById(R.id.toolbar);
        // Edits the toolbar's existing layout params in place. The cast requires the toolbar to
        // sit inside an AppBarLayout.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        params.setScrollFlags(flags);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Captured here so that both onSaveInstanceState and the next onStart use the tab the user
        // last saw.
        savedPagerCurrentItem = viewPager.getCurrentItem();
    }

    @Override
    public void onDestroy() {
        analytics.flush();

        // Unregisters the favourites receiver that initPagerAndAdapter registered when it created
        // the adapter.
        if (pagerAdapter != null) {
            pagerAdapter.stopListeningToFavouritesChange(LocalBroadcastManager.getInstance(getApplicationContext()));
        }

        viewPager = null;
        dataSource = null;
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pager.current_item", savedPagerCurrentItem);
        outState.putBoolean("bundle.request_data", dataRefreshRequested);
    }

    @Override
    public void onOfferSelected(Integer offerId, Integer collectionId) {
        analytics.trackCouponClicked(offerId, collectionId);

        // Details need a session. Without one the tap only starts authentication, and the
        // selection is not kept.
        if (sessionProvider.getSession() != null) {
            Intent intent = new Intent(this, DetailsActivity.class);
            intent.putExtra("offer_id", offerId);
            intent.putExtra("collection_id", collectionId);
            startActivity(intent);
        } else {
            authenticationNavigator.requestAuthentication();
        }
    }

    /**
     * Marks a reload for the next onStart. For example, when requestAuthentication leads to a
     * sign-in, returning to this screen fetches the offers again.
     */
    public void onEvent(UserAuthenticatedEvent event) {
        this.dataRefreshRequested = true;
    }
}
