package no.dravanor.loyaltyapp.components.common.ui.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view client that allows showing/hiding a loading mask.
 */
public class LoadingWebViewClient extends WebViewClient {

    /**
     * After the first finished page, later navigations no longer show the mask.
     */
    private boolean firstLoaded = false;
    private LoadingView loadingDelegate;

    /**
     * Default web view client constructor, taking in a loading mask as a loading view.
     * @param loadingDelegate view to be shown/hidden when page for this web client is loading.
     */
    public LoadingWebViewClient(LoadingView loadingDelegate) {
        this.loadingDelegate = loadingDelegate;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!firstLoaded) {
            loadingDelegate.showLoading();
        }
        // Lets the WebView load the URL itself.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Hidden on every finished page, including redirects and later loads.
        loadingDelegate.hideLoading();
        firstLoaded = true;
    }
}
