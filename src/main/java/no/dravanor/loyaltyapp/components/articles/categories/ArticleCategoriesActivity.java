/*
 * Shows article categories as the pages of a ViewPager, with a row of tabs when there are two or
 * more. On each onResume it shows the loading view and subscribes to the injected categories
 * interactor; the inner subscriber sends the list to showContent or the error to showErrorMessage,
 * and onPause drops the subscription. currentPage carries the selected page across recreation
 * through the saved state and is applied once data arrives. Page selections and article opens are
 * reported to analytics, and opening an article needs a session, otherwise authentication is
 * requested.
 */
package no.dravanor.loyaltyapp.components.articles.categories;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.net.URI;
import java.util.List;

import no.dravanor.loyaltyapp.components.analytics.core.ArticlesAnalytics;
import no.dravanor.loyaltyapp.components.articles.ArticleDetailsLoader;
import no.dravanor.loyaltyapp.components.articles.ConnectableInteractor;
import no.dravanor.loyaltyapp.components.articles.R;
import no.dravanor.loyaltyapp.components.articles.TopLevelActivity;
import no.dravanor.loyaltyapp.components.articles.WebDetailsActivity;
import no.dravanor.loyaltyapp.components.articles.api.Article;
import no.dravanor.loyaltyapp.components.articles.api.ArticleCategory;
import no.dravanor.loyaltyapp.components.articles.dagger.ApplicationScope;
import no.dravanor.loyaltyapp.components.articles.dagger.HasComponent;
import no.dravanor.loyaltyapp.components.articles.dagger.components.CategoriesComponent;
import no.dravanor.loyaltyapp.components.articles.dagger.components.DaggerCategoriesComponent;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.ActivityModule;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.CategoriesModule;
import no.dravanor.loyaltyapp.components.common.ui.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.common.ui.LceAnimator;
import no.dravanor.loyaltyapp.components.identity.core.AuthenticationNavigator;
import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;

import rx.Subscriber;
import rx.Subscription;

public class ArticleCategoriesActivity extends TopLevelActivity
        implements ViewPager.OnPageChangeListener, CategoryFragment.OnItemClickListener, HasComponent<CategoriesComponent> {

    /**
     * Bundle key under which the pager's current page index is saved and restored.
     */
    private static final String STATE_KEY_CURRENT_PAGE = "current_page";

    /**
     * These six fields are package-private so ArticleCategoriesActivity_MembersInjector, which
     * assigns them directly, can reach them.
     */
    ConnectableInteractor<List<ArticleCategory>> getCategoriesInteractor;
    ErrorMessageFactory errorMessageFactory;
    SessionProvider sessionProvider;
    ArticlesAnalytics analytics;
    ArticleDetailsLoader articleDetailsLoader;
    AuthenticationNavigator authenticationNavigator;

    private CategoriesComponent component;
    private CategoriesAdapter adapter;
    private Subscription subscription;
    private ViewPager viewPager;
    private TabLayout tabs;
    private View emptyView;
    /**
     * Page to select once the categories load. It is zero on a fresh start, restored from saved
     * state after recreation, and set back to zero by onNewIntent.
     */
    private int currentPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the fields set by the injector exist during the
        // superclass setup.
        injectDependencies();
        super.onCreate(savedInstanceState);

        setMainContentView(R.layout.activity_articles_collection);
        setupActionBar(R.id.toolbar);
        // The saved page is read here and again in onRestoreInstanceState; both run before
        // onResume starts the request whose result applies it.
        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getInt(STATE_KEY_CURRENT_PAGE, 0);
        }

        emptyView = findViewById(android.R.id.empty);
        TextView emptyViewMessage = (TextView) findViewById(R.id.empty_message);
        emptyViewMessage.setText(R.string.article_categories_empty);

        initPagerAndAdapter();

        // Opening is tracked only on a fresh start, so recreating the activity does not count it
        // again.
        if (savedInstanceState == null) {
            analytics.trackArticleCategoriesOpen();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Android pauses the activity before delivering a new intent, so onResume follows and
        // fetches the data into the fresh adapter built here. The page goes back to the first one
        // and the open is tracked again.
        initPagerAndAdapter();
        currentPage = 0;
        analytics.trackArticleCategoriesOpen();
    }

    /**
     * Can run more than once: the listener is removed before it is added, so repeated calls
     * register it only once, and the pager gets a new adapter while the tabs are cleared until
     * data arrives.
     */
    private void initPagerAndAdapter() {
        viewPager = (ViewPager) findViewById(R.id.contentView);
        viewPager.removeAllViews();
        tabs = (TabLayout) findViewById(R.id.tabs);

        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);

        adapter = new CategoriesAdapter(getFragmentManager(), articleDetailsLoader, sessionProvider);
        viewPager.setAdapter(adapter);

        tabs.removeAllTabs();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is requested on every resume, not only on creation, so coming back to the screen
        // reloads the categories.
        requestDataFromServer();
    }

    /**
     * Subscribe to get the article category data.
     */
    protected void requestDataFromServer() {
        // Each request starts from a neutral state: the app bar is expanded, the tabs are hidden
        // with the toolbar pinned, the empty view is hidden and the loading view is shown.
        resetScrollingState();
        hideTabs();
        emptyView.setVisibility(View.GONE);
        LceAnimator.showLoading(findViewById(R.id.loadingView), findViewById(R.id.contentView), findViewById(R.id.errorView));
        // The interactor is reset before every execute, and the returned Subscription is kept so
        // onPause can cancel it.
        getCategoriesInteractor.reset();
        subscription = getCategoriesInteractor.execute().subscribe(new ShowCategoriesSubscriber());
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Unsubscribing stops ShowCategoriesSubscriber from touching the views while paused; the
        // next onResume subscribes again.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    /**
     * Return the filter used when requesting categories.
     */
    protected String getCategoriesFilter() {
        // This is passed to CategoriesModule while the component is built, which happens before
        // super.onCreate, so an override can't rely on state that onCreate sets up.
        return null;
    }

    /**
     * Chooses the layout by category count. With none, the empty view is shown and no page is
     * restored or tracked. With one, the tabs stay hidden from requestDataFromServer and the page
     * is restored. With two or more, say three, the tabs are shown and the toolbar may scroll away
     * before the adapter is filled. The content view is shown in every case.
     */
    private void showContent(List<ArticleCategory> list) {
        switch (list.size()) {
            case 0:
                populateAdapter(list);
                emptyView.setVisibility(View.VISIBLE);
                break;
            case 1:
                populateAdapter(list);
                restoreCurrentPage();
                break;
            default:
                showTabs();
                populateAdapter(list);
                restoreCurrentPage();
        }
        LceAnimator.showContent(findViewById(R.id.loadingView), findViewById(R.id.contentView), findViewById(R.id.errorView));
    }

    protected final void resetScrollingState() {
        ((AppBarLayout) findViewById(R.id.app_bar)).setExpanded(true, true);
    }

    /**
     * Without SCROLL_FLAG_SCROLL the AppBarLayout keeps the toolbar fixed, so it cannot scroll
     * away while the tabs are hidden.
     */
    private void hideTabs() {
        tabs.setVisibility(View.GONE);
        setToolbarScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
    }

    private void showTabs() {
        tabs.setVisibility(View.VISIBLE);
        // SCROLL lets the toolbar scroll off with the content, and ENTER_ALWAYS brings it back on
        // any upward scroll.
        setToolbarScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
    }

    private void setToolbarScrollFlags(int flags) {
        AppBarLayout.LayoutParams toolbarParams = (AppBarLayout.LayoutParams) findViewById(R.id.toolbar).getLayoutParams();
        toolbarParams.setScrollFlags(flags);
    }

    /**
     * Items must be set before setupWithViewPager, because it builds the tabs from the adapter's
     * current pages.
     */
    protected final void populateAdapter(List<ArticleCategory> list) {
        adapter.setItems(list);
        tabs.setupWithViewPager(viewPager);
    }

    /**
     * ViewPager reports no selection when asked for the page it already shows, so that case calls
     * onPageSelected directly. For example, after a fresh load currentPage 0 equals the shown page
     * 0, and category 0 is still tracked as viewed.
     */
    private void restoreCurrentPage() {
        if (viewPager.getCurrentItem() != currentPage) {
            viewPager.setCurrentItem(currentPage);
        } else {
            onPageSelected(viewPager.getCurrentItem());
        }
    }

    /**
     * The empty view is hidden as well, so a failure that follows an empty result shows only the
     * error.
     */
    protected final void showErrorMessage(Throwable throwable) {
        TextView errorView = (TextView) findViewById(R.id.errorView);
        errorView.setText(errorMessageFactory.getMessage(throwable));
        emptyView.setVisibility(View.GONE);
        LceAnimator.showErrorView(findViewById(R.id.loadingView), findViewById(R.id.contentView), errorView);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        /* no-op */
    }

    @Override
    public void onPageSelected(int position) {
        // Tracks the id of the category model at the selected position.
        analytics.trackArticleCategoryViewed(adapter.getModel(position).getId());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        /* no-op */
    }

    @Override
    public void onItemClicked(View view, Article article, int categoryId) {
        // Opening an article requires a session; without one the click only asks for
        // authentication and nothing is tracked.
        if (sessionProvider.getSession() != null) {
            // Characters a URI may not hold, such as a space, are percent-encoded first.
            Intent intent = WebDetailsActivity.getCallingIntent(this, URI.create(Uri.encode(article.getUrl(), ":/?#@!$&'()*+,;=%")), article.getTitle());
            startActivity(intent);
            analytics.trackArticleOpen(article.getId(), categoryId);
        } else {
            authenticationNavigator.requestAuthentication();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onStart and before onResume, so the restored page is in place before
        // onResume starts the request that applies it.
        currentPage = savedInstanceState.getInt(STATE_KEY_CURRENT_PAGE, 0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The page is read from the pager at save time, so the page the user last chose survives
        // recreation.
        currentPage = viewPager.getCurrentItem();
        outState.putInt(STATE_KEY_CURRENT_PAGE, currentPage);
    }

    @Override
    public CategoriesComponent getComponent() {
        // This is null until injectDependencies has run in onCreate.
        return component;
    }

    /**
     * Builds the categories component from the application-wide component, an activity module and
     * a categories module that carries getCategoriesFilter(). It keeps the component for
     * getComponent, then injects this activity's fields.
     */
    private void injectDependencies() {
        component = DaggerCategoriesComponent.builder()
                .applicationComponent(ApplicationScope.getComponent(getApplication()))
                .activityModule(new ActivityModule(this))
                .categoriesModule(new CategoriesModule(getCategoriesFilter()))
                .build();
        component.inject(this);
    }

    /**
     * Connects the category stream to the views: each emitted list is shown, an error replaces the
     * content with a message, and completion needs no action.
     */
    private class ShowCategoriesSubscriber extends Subscriber<List<ArticleCategory>> {

        @Override
        public void onCompleted() { /* no-op */ }

        @Override
        public void onError(Throwable throwable) {
            showErrorMessage(throwable);
        }

        @Override
        public void onNext(List<ArticleCategory> categories) {
            showContent(categories);
        }
    }
}
