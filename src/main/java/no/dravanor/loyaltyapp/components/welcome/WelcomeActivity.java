/*
 * Shows the welcome pages until the user presses the button: shouldDisplay reports whether the
 * "user_seen_getting_started" preference is still unset, and the click sets it and finishes with
 * RESULT_OK. On creation the views are bound, the pager is filled from the Config the application
 * supplies, and the indicator group is wired to the pager; setupIndicators must run after
 * populatePager because it reads the pager's adapter.
 */
package no.dravanor.loyaltyapp.components.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

import no.dravanor.loyaltyapp.components.common.ui.view.PageIndicatorGroup;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class WelcomeActivity extends AppCompatActivity implements View.OnClickListener {
    ViewPager pager;
    PageIndicatorGroup indicators;
    View button;

    public static boolean shouldDisplay(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

        return !sp.getBoolean("user_seen_getting_started", false);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);

        bindViews();
        populatePager();
        setupIndicators();
    }

    private void bindViews() {
        pager = (ViewPager) findViewById(R.id.pager);
        indicators = (PageIndicatorGroup) findViewById(R.id.indicators);

        button = findViewById(R.id.button);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onWelcomeSeen();

        // Only this path returns RESULT_OK; leaving with back keeps the default canceled result
        // and leaves the preference unset.
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void populatePager() {
        // The Application must implement WelcomeApplication, otherwise this cast throws
        // ClassCastException.
        Config config = ((WelcomeApplication) getApplication()).getWelcomeConfig();
        PagerAdapter adapter = new PagesAdapter(getFragmentManager(), config.getPages());

        pager.setAdapter(adapter);
    }

    private void setupIndicators() {
        pager.addOnPageChangeListener(indicators);

        indicators.setCount(pager.getAdapter().getCount());
        indicators.setCurrentItem(pager.getCurrentItem());
    }

    private void onWelcomeSeen() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

        sp.edit().putBoolean("user_seen_getting_started", true).apply();
    }
}
