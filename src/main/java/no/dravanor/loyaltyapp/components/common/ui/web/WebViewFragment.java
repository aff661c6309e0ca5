package no.dravanor.loyaltyapp.components.common.ui.web;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URI;
import java.util.Collections;
import java.util.Map;

import no.dravanor.loyaltyapp.components.common.ui.R;

/**
 * A web view with a loading view over it. The client, URI and headers may be given before the
 * view exists; they are applied when it is created.
 */
public class WebViewFragment extends Fragment implements LoadingView {

    private WebView webView;
    private View loadingView;
    private WebViewClient client;
    private URI uri;
    private Map<String, String> headers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        webView = (WebView) view.findViewById(R.id.web_view);
        loadingView = view.findViewById(R.id.loading_view);
        if (client != null) {
            webView.setWebViewClient(client);
        }
        // A saved page comes back with its history; otherwise the last given URI is loaded.
        boolean restored = savedInstanceState != null && webView.restoreState(savedInstanceState) != null;
        if (!restored && uri != null) {
            load();
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    public void setClient(WebViewClient client) {
        this.client = client;
        if (webView != null) {
            webView.setWebViewClient(client);
        }
    }

    public void loadUri(URI uri) {
        loadUri(uri, Collections.<String, String>emptyMap());
    }

    public void loadUri(URI uri, Map<String, String> headers) {
        this.uri = uri;
        this.headers = headers;
        if (webView != null) {
            load();
        }
    }

    private void load() {
        // The client only shows the loading view for later navigations, so the first load does.
        showLoading();
        webView.loadUrl(uri.toString(), headers);
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }
}
