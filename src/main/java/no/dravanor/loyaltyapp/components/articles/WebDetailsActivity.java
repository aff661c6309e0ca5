/*
 * Shows one article in a web-view fragment with the article title in the toolbar. getCallingIntent
 * packs the URI and title as extras; onCreate builds a Dagger component to inject the loader, sets
 * up the toolbar and asks the loader to open the URI in the fragment with authentication headers.
 * The back button moves through the web view's history before leaving the activity.
 */
package no.dravanor.loyaltyapp.components.articles;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import java.net.URI;

import javax.inject.Inject;

import no.dravanor.loyaltyapp.components.articles.dagger.ApplicationScope;
import no.dravanor.loyaltyapp.components.articles.dagger.components.DaggerDetailsComponent;
import no.dravanor.loyaltyapp.components.articles.dagger.components.DetailsComponent;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.ActivityModule;
import no.dravanor.loyaltyapp.components.common.ui.web.WebViewFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class WebDetailsActivity extends AppCompatActivity {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    @Inject ArticleDetailsLoader articleDetailsLoader;

    private DetailsComponent component;

    public static Intent getCallingIntent(Context context, URI url, String title) {
        Intent intent = new Intent(context, WebDetailsActivity.class);
        // java.net.URI is Serializable, so it goes in as a Serializable extra and onCreate reads
        // it back with getSerializableExtra.
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so articleDetailsLoader is set before any
        // lifecycle code in the superclass runs.
        injectDependencies();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_details);

        URI uri = (URI)getIntent().getSerializableExtra(EXTRA_URL);
        String title = getIntent().getStringExtra(EXTRA_TITLE);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The action bar is not null here because setSupportActionBar has just installed the
        // toolbar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(title);

        loadWebView(getWebViewFragment(), uri);
    }

    @Override public void onBackPressed() {
        WebViewFragment fragment = getWebViewFragment();
        // Steps back through pages opened inside the web view. The activity closes only when there
        // is no earlier page.
        if (fragment.canGoBack()) fragment.goBack();
        else super.onBackPressed();
    }

    private WebViewFragment getWebViewFragment() {
        // Looks the fragment up in the framework FragmentManager, not the support one, by the
        // layout id R.id.loadable. That fragment must therefore be declared in
        // activity_web_details.
        return (WebViewFragment) getFragmentManager().findFragmentById(R.id.loadable);
    }

    private void loadWebView(WebViewFragment fragment, URI url) {
        articleDetailsLoader.requestLoading(fragment, url);
    }

    private void injectDependencies() {
        // Combines the application-wide component with an ActivityModule bound to this activity.
        // The DetailsComponent is stored in a field, so it lasts as long as the activity.
        component = DaggerDetailsComponent.builder()
                                          .applicationComponent(ApplicationScope.getComponent(getApplication()))
                                          .activityModule(new ActivityModule(this))
                                          .build();
        component.inject(this);
    }
}
