/*
 * Wraps a MainNavigation for an AppCompatActivity and forwards content setup, toolbar setup,
 * resume and options-menu calls to it. By default it also clears the drawer's icon tint once the
 * content view is set. Call setMainContentView before setupActionBar, because the toolbar is
 * looked up in the content that call installs.
 */
package no.dravanor.loyaltyapp.components.common.ui.navigation;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

public class MainNavigationActivityDelegate {

    AppCompatActivity activity;
    MainNavigation navigation;
    boolean suppressItemIconTint;

    public MainNavigationActivityDelegate(AppCompatActivity activity, MainNavigation navigation) {
        this.navigation = navigation;
        this.activity = activity;
        suppressItemIconTint = true;
    }

    public final void setMainContentView(int layoutId) {
        navigation.setMainContentView(activity, layoutId);
        // The tint can only be changed after setMainContentView has created the drawer view.
        if (suppressItemIconTint) {
            navigation.suppressItemIconTint();
        }
    }

    public final void setupActionBar(int toolbarId) {
        Toolbar toolbar = (Toolbar) activity.findViewById(toolbarId);
        activity.setSupportActionBar(toolbar);
        final ActionBar actionBar = activity.getSupportActionBar();
        navigation.setupActionBar(actionBar);
    }

    /**
     * Rebuilding on resume rechecks which item matches the screen that is showing again.
     */
    public void onResume() {
        refreshMenu();
    }

    public void refreshMenu() {
        navigation.refreshMenu();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return navigation.onOptionsItemSelected(item);
    }

    /**
     * build returns the same configured instance each time, so setter calls made after build still
     * change it.
     */
    public static class Builder {

        private final MainNavigationActivityDelegate delegate;

        public Builder(AppCompatActivity activity, MainNavigation navigation) {
            delegate = new MainNavigationActivityDelegate(activity, navigation);
        }

        public Builder setItemIconTintSuppressed(boolean suppress) {
            delegate.suppressItemIconTint = suppress;
            return this;
        }

        public MainNavigationActivityDelegate build() {
            return delegate;
        }
    }
}
