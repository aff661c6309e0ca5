/*
 * Base activity for top-level screens: it wraps the context for Calligraphy and hands menu,
 * content view and toolbar setup to a navigation delegate. The delegate comes from the factory in
 * the application component's Config and is created in onCreate. For that reason, subclasses must
 * call super.onCreate before setMainContentView or setupActionBar, and the menu is refreshed each
 * time the activity starts.
 */
package no.dravanor.loyaltyapp.components.articles;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import no.dravanor.loyaltyapp.components.articles.dagger.ApplicationScope;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegate;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegateFactory;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TopLevelActivity extends AppCompatActivity {
    private MainNavigationActivityDelegate navigationDelegate;

    @Override protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the factory from the Config held by the application-level component, so the
        // application must have set up ApplicationScope before this activity is created.
        MainNavigationActivityDelegateFactory factory = ApplicationScope.getComponent(getApplication())
                .getConfig().getMainNavigationActivityDelegateFactory();
        navigationDelegate = factory.getDelegate(this);
    }

    @Override public void onStart() {
        super.onStart();
        refreshMainNavigationMenu();
    }

    @Override public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The delegate gets the first chance to handle the item. The platform default runs only
        // when the delegate returns false.
        return navigationDelegate.onOptionsItemSelected(menuItem) || super.onOptionsItemSelected(menuItem);
    }

    public void refreshMainNavigationMenu() {
        navigationDelegate.refreshMenu();
    }

    /**
     * Lets the delegate place the layout, for example inside its navigation frame, instead of
     * calling setContentView directly.
     */
    protected final void setMainContentView(int layoutResId) {
        navigationDelegate.setMainContentView(layoutResId);
    }

    protected final void setupActionBar(int toolbarId) {
        Toolbar toolbar = (Toolbar) findViewById(toolbarId);
        // The toolbar must be the support action bar before the delegate configures it.
        setSupportActionBar(toolbar);
        navigationDelegate.setupActionBar(toolbarId);
    }
}
