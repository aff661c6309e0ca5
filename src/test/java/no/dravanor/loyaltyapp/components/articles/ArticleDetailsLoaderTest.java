/*
 * Checks that the article WebView adds the API key header only for links on the API's host. A
 * loader for the local base URL is attached to a WebViewFragment, and the fragment is added to a
 * Robolectric activity. Link clicks are then simulated through the shadow WebViewClient.
 */
package no.dravanor.loyaltyapp.components.articles;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.net.URI;

import no.dravanor.loyaltyapp.components.articles.api.loyalty.AuthInterceptor;
import no.dravanor.loyaltyapp.components.common.ui.web.WebViewFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailsLoaderTest {

    @Test
    public void linksOnTheApiHostGetTheAuthHeadersAndOtherHostsDoNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewFragment fragment = new WebViewFragment();
        // The loading request is set before the fragment has a view. The AuthInterceptor's second
        // argument is a lambda returning null, and only X-Api-Key is asserted.
        new ArticleDetailsLoader("http://localhost:8089/", new AuthInterceptor("local-api-key", () -> null))
                .requestLoading(fragment, URI.create("http://localhost:8089/mobile/articles/11"));
        // commitNow adds the fragment at once, so getView() below is not null.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        WebView webView = (WebView) fragment.getView().findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(webView);

        shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "http://localhost:8089/mobile/articles/12");
        assertEquals("local-api-key", shadow.getLastAdditionalHttpHeaders().get("X-Api-Key"));

        shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "http://www.example.org/");
        assertEquals("http://www.example.org/", shadow.getLastLoadedUrl());
        assertNull(shadow.getLastAdditionalHttpHeaders());

        // The API base appears only in the query string here, and the link still loads with no
        // extra headers. The match is on where the URL points, not on the base text appearing
        // anywhere in it.
        shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "http://www.example.org/?from=http://localhost:8089/");
        assertEquals("http://www.example.org/?from=http://localhost:8089/", shadow.getLastLoadedUrl());
        assertNull(shadow.getLastAdditionalHttpHeaders());
    }
}
