/*
 * Base activity for top-level screens: wraps the context with Calligraphy and hands resume and
 * action-bar events to a navigation delegate created from the module Config.
 */
package no.dravanor.loyaltyapp.components.coupons;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegate;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TopLevelActivity extends AppCompatActivity {
    protected MainNavigationActivityDelegate navigationDelegate;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Using the context getter here also loads the Configurator's Config, which later
        // no-argument getInstance calls depend on.
        navigationDelegate = Configurator.getInstance(getApplicationContext()).getMainNavigationActivityDelegateFactory().getDelegate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        navigationDelegate.onResume();
    }

    /**
     * Catches events from the action bar
     *
     * @param item Selected menu item button
     * @return True if the event was consumed in this method
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The delegate is asked first; the superclass handles the item only when the delegate
        // returns false.
        return navigationDelegate.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
