/*
 * Per-activity graph interface: injects a WebViewActivity and hands out the main navigation
 * delegate from the same graph.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.components;

import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegate;
import no.dravanor.loyaltyapp.snapdrive.WebViewActivity;

public interface MainNavigationActivityComponent {

    void inject(WebViewActivity webViewActivity);

    MainNavigationActivityDelegate getActivityDelegate();
}
