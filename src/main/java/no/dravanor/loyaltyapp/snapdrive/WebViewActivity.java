/*
 * Shows a web page inside the app's main navigation frame. onCreate builds the Dagger component to
 * inject the navigation delegate, sets up the layout and toolbar through it, and gives the
 * WebViewFragment a client that passes tel: and mailto: links to startViewIntent. The start page
 * loads on first creation and on each new intent, and back steps through web history before
 * closing.
 */
package no.dravanor.loyaltyapp.snapdrive;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import java.net.URI;
import java.net.URISyntaxException;

import javax.inject.Inject;

import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegate;
import no.dravanor.loyaltyapp.components.common.ui.web.CustomWebViewClient;
import no.dravanor.loyaltyapp.components.common.ui.web.WebViewFragment;
import no.dravanor.loyaltyapp.snapdrive.dagger.components.DaggerMainNavigationActivityComponent;
import no.dravanor.loyaltyapp.snapdrive.dagger.components.MainNavigationActivityComponent;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.ActivityModule;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class WebViewActivity extends AppCompatActivity {
    WebViewFragment webViewFragment;
    @Inject MainNavigationActivityDelegate navigationDelegate;

    private MainNavigationActivityComponent component;

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes first because the lines below call navigationDelegate, which stays null
        // until component.inject runs.
        injectDependencies();
        super.onCreate(savedInstanceState);

        navigationDelegate.setMainContentView(R.layout.activity_web_view);
        navigationDelegate.setupActionBar(R.id.toolbar);
        setTitle(R.string.title_webview_activity);

        webViewFragment = (WebViewFragment) getFragmentManager().findFragmentById(R.id.webview);
        CustomWebViewClient client = new CustomWebViewClient(webViewFragment);
        client.registerIntentInterceptor("tel:", url -> startViewIntent(url));
        client.registerIntentInterceptor("mailto:", url -> startViewIntent(url));

        webViewFragment.setClient(client);

        // Only a fresh start loads the start page; when the activity is recreated from saved
        // state, the load is skipped.
        if (savedInstanceState == null) {
            loadUrl();
        }
    }

    /**
     * Opens the link in the app that handles its scheme.
     */
    final void startViewIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            // No installed app handles the scheme, so the link is ignored.
        }
    }

    private void loadUrl() {
        try {
            // If parsing fails, the error is logged and nothing is loaded.
            webViewFragment.loadUri(new URI("http://www.driving-school.example/bestill-time/"));
        } catch (URISyntaxException exception) {
            Timber.e(exception, "Exception raised while parsing URL");
        }
    }

    @Override
    public void onBackPressed() {
        // While the fragment has web history, back steps through it; only when none remains does
        // the activity handle back itself.
        if (webViewFragment.canGoBack()) {
            webViewFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Each new intent reloads the start page, whatever page the user had reached.
        loadUrl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        navigationDelegate.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The delegate sees the item first; the base class handles it only when the delegate
        // returns false.
        return navigationDelegate.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    private void injectDependencies() {
        // Built from the App's application component plus an activity module for this activity, so
        // the Application must be App or this cast throws.
        component = DaggerMainNavigationActivityComponent.builder()
                .applicationComponent(((App) getApplication()).getComponent())
                .activityModule(new ActivityModule(this))
                .build();

        component.inject(this);
    }
}
