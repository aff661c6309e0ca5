/*
 * Builds a drawer around an activity's layout and fills the drawer menu from an action list
 * provider, one item per action. When an item is tapped, its action is remembered and the drawer
 * closes. Only after the close finishes is the action handed to the executor, and then the menu is
 * rebuilt so the selector can recheck the current entry. Menu item ids are positions in the
 * provider's list, so a tap depends on the list keeping its order between refreshMenu and the tap.
 * setMainContentView must run first, since it creates the drawer views the other methods use.
 */
package no.dravanor.loyaltyapp.components.common.ui.navigation;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import no.dravanor.loyaltyapp.components.common.ui.KeyboardUtils;
import no.dravanor.loyaltyapp.components.common.ui.R;
import no.dravanor.loyaltyapp.components.common.ui.ViewBrander;

public class MainNavigation implements NavigationView.OnNavigationItemSelectedListener, DrawerLayout.DrawerListener {

    private ActionListProvider source;
    private ActionExecutor executor;
    private ActionSelector selector;
    /**
     * Action chosen in the drawer that is waiting for the drawer to finish closing, or null when
     * none is pending.
     */
    private NavigationAction action;
    private DrawerLayout drawerLayout;
    private NavigationView drawer;

    public MainNavigation(ActionListProvider source, ActionExecutor executor,
                          ActionSelector selector) {
        this.source = source;
        this.executor = executor;
        this.selector = selector;
    }

    public void setMainContentView(Activity activity, int containedLayout) {
        View layout = activity.getLayoutInflater().inflate(
                R.layout.activity_main_navigation, null, false);
        drawerLayout = (DrawerLayout) layout.findViewById(R.id.drawer_layout);
        drawer = (NavigationView) layout.findViewById(R.id.navigation_drawer);

        // The caller's layout is inflated into the container inside the drawer layout, so the
        // drawer wraps that content.
        ViewGroup container = (ViewGroup) layout.findViewById(R.id.container);
        activity.getLayoutInflater().inflate(containedLayout, container, true);

        activity.setContentView(layout);

        drawer.setNavigationItemSelectedListener(this);
        drawerLayout.setDrawerListener(this);

        brandNavigationItems(drawer);
        refreshMenu();
    }

    public void refreshMenu() {
        ViewBrander viewBrander = new ViewBrander(drawer.getContext());
        Menu menu = drawer.getMenu();
        // Clearing first lets repeated calls rebuild the items instead of adding duplicates.
        menu.clear();
        // Ids run 0, 1, 2 in list order, and onNavigationItemSelected uses them as indexes back
        // into the provider's list.
        int id = 0;
        for (NavigationAction action : source.getActions()) {
            ActionLabel label = action.getLabel();
            String title = label.getTitle(drawer.getContext());
            MenuItem menuItem = menu.add(R.id.drawer_group, id++, 0, brandNavigationItemTitle(viewBrander, title));
            menuItem.setIcon(label.getIcon());
            menuItem.setCheckable(true);
            menuItem.setChecked(selector.isNavigationActionSelected(action));
        }
    }

    public void suppressItemIconTint() {
        setItemIconTint(null);
    }

    public void setItemIconTint(ColorStateList itemIconTint) {
        drawer.setItemIconTintList(itemIconTint);
    }

    /**
     * Before Lollipop the drawer items get a background drawable here and a styled typeface from
     * ViewBrander in their titles; from Lollipop on, the defaults are kept.
     */
    private void brandNavigationItems(NavigationView drawer) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawer.setItemBackgroundResource(R.drawable.bg_main_navigation_item);
        }
    }

    private CharSequence brandNavigationItemTitle(ViewBrander viewBrander, String title) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? viewBrander.getTextWithStyledTypeface(title,
                R.style.AppTheme_NavigationDrawer) : title;
    }

    public void setupActionBar(ActionBar actionBar) {
        actionBar.setHomeAsUpIndicator(R.drawable.menu_drawer);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // Only the home button, set up by setupActionBar, is handled, and it opens the drawer at
        // its start edge.
        switch (item.getItemId()) {
            case android.R.id.home:
                drawerLayout.openDrawer(GravityCompat.START);
                handled = true;
        }
        return handled;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        drawerLayout.closeDrawers();
        int id = menuItem.getItemId();
        // The action is only stored here; it runs in onDrawerClosed once the drawer has finished
        // closing.
        action = source.getActions().get(id);
        return true;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Hides any soft keyboard left open by the content once the drawer is fully open.
        KeyboardUtils.hideKeyboard(drawerView);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        drawerView.requestFocus();
        // The pending action is cleared after it runs so a later close does not run it again, and
        // the refresh updates which item is checked.
        if (action != null) {
            executor.executeAction(action);
            action = null;
            refreshMenu();
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    /**
     * Supplies the drawer's actions; it is called on every refresh and every tap, and each
     * action's index is its menu item id.
     */
    public interface ActionListProvider {

        List<NavigationAction> getActions();
    }

    public interface ActionExecutor {

        void executeAction(NavigationAction action);
    }

    public interface ActionSelector {

        boolean isNavigationActionSelected(NavigationAction action);
    }

    public interface ScopedActionListProvider extends ActionListProvider {
    }
}
