package no.dravanor.loyaltyapp.components.common.ui.web;

import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * Web view client that allows showing/hiding a loading mask, with optional headers
 * to pass in url loading as well as custom intent interceptors.
 */
public class CustomWebViewClient extends LoadingWebViewClient {

    private Map<String, String> headers;
    private Map<String, UrlOverrideCommand> registeredIntentInterceptors;
    private HeadersPredicate predicate;

    /**
     * Default web view client constructor, taking in a loading mask as a loading view.
     * @param loadingView view to be shown/hidden when page for this web client is loading.
     */
    public CustomWebViewClient(LoadingView loadingView) {
        super(loadingView);
        registeredIntentInterceptors = new HashMap<>();
    }

    /**
     * Adds headers to all url loads, if matching predicate.
     *
     * @param headers headers to be set to all url loads.
     * @param predicate predicate to check whether or not to add these headers.
     */
    public void addHeaders(Map<String, String> headers, HeadersPredicate predicate) {
        this.headers = headers;
        this.predicate = predicate;
    }

    /**
     * Registers custom command to be executed when a new url load is started and begins with a specific string.
     *
     * @param prefixStr {@link String} that the url to load should begin with for command to be triggered.
     * @param command Command that should be executed when url load with given prefix is started.
     */
    public void registerIntentInterceptor(String prefixStr, UrlOverrideCommand command) {
        registeredIntentInterceptors.put(prefixStr, command);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // True means this client handled the URL and the WebView does not load it.
        boolean overrideLoading = true;
        // Called only to show the loading mask, and its result is ignored.
        super.shouldOverrideUrlLoading(view, url);
        boolean intentWasHandled = handleRegisteredIntents(url);
        if (!intentWasHandled) {
            // With headers, the URL is always loaded here. Without them the WebView loads it.
            if (headers != null) {
                if (predicate.shouldAddHeaders(url)) {
                    view.loadUrl(url, headers);
                } else {
                    view.loadUrl(url);
                }
            } else {
                overrideLoading = false;
            }
        }
        return overrideLoading;
    }

    private boolean handleRegisteredIntents(String url) {
        boolean intentWasHandled = false;
        // Only the first matching prefix runs, and HashMap order is not fixed when several
        // prefixes match.
        for (Map.Entry<String, UrlOverrideCommand> commandMapEntries : registeredIntentInterceptors.entrySet()) {
            if (url.startsWith(commandMapEntries.getKey())) {
                commandMapEntries.getValue().execute(url);
                intentWasHandled = true;
                break;
            }
        }
        return intentWasHandled;
    }

    /**
     * Predicate to check whether or not to add headers to url load.
     */
    public interface HeadersPredicate {
        boolean shouldAddHeaders(String arg);
    }

    /**
     * Interface for commands to be executed when a custom action (intent) is triggered.
     */
    public interface UrlOverrideCommand {
        void execute(String url);
    }
}
