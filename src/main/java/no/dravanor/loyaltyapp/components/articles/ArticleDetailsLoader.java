/*
 * Opens an article URI in a web-view fragment with authentication headers attached. It reads the
 * headers once per request, installs a web client that adds them only to URLs under the API base
 * URL, and then starts the first load with those same headers.
 */
package no.dravanor.loyaltyapp.components.articles;

import java.net.URI;
import java.util.Map;

import no.dravanor.loyaltyapp.components.articles.api.AuthInterceptor;
import no.dravanor.loyaltyapp.components.common.ui.web.CustomWebViewClient;
import no.dravanor.loyaltyapp.components.common.ui.web.WebViewFragment;

public class ArticleDetailsLoader {
    private final String baseUrl;
    private final AuthInterceptor authInterceptor;

    public ArticleDetailsLoader(String baseUrl, AuthInterceptor authInterceptor) {
        this.baseUrl = baseUrl;
        this.authInterceptor = authInterceptor;
    }

    public void requestLoading(WebViewFragment fragment, URI url) {
        CustomWebViewClient client = new CustomWebViewClient(fragment);
        Map<String, String> headers = authInterceptor.getHeaders();
        // The check is a plain string prefix test. With baseUrl "base", both "base/x" and
        // "baseline" get the headers, while any URL that does not start with "base" gets none.
        client.addHeaders(headers, new CustomWebViewClient.HeadersPredicate() {
            @Override public boolean shouldAddHeaders(String url) {
                return url.startsWith(baseUrl);
            }
        });
        fragment.setClient(client);
        // The first load gets the headers directly, without going through the prefix check above.
        fragment.loadUri(url, headers);
    }

}
