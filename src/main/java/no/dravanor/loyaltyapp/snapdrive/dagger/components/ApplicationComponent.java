/*
 * Lists the app-wide objects that other code reads from the application graph: the navigation
 * list, analytics, the session provider, the post-authentication step, and one config per feature
 * area. Several config types share the simple name Config, so every config except the articles one
 * is written with its full package name.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.components;

import no.dravanor.loyaltyapp.components.articles.Config;
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationOperation;
import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;
import no.dravanor.loyaltyapp.snapdrive.Analytics;
import no.dravanor.loyaltyapp.snapdrive.NavigationList;

public interface ApplicationComponent {

    NavigationList getNavigationList();

    Analytics getAnalytics();

    SessionProvider getSessionProvider();

    PostAuthenticationOperation getPostAuthenticationOperation();

    Config getArticlesConfig();

    no.dravanor.loyaltyapp.components.coupons.Config getCouponsConfig();

    no.dravanor.loyaltyapp.components.identity.Config getIdentityConfig();

    no.dravanor.loyaltyapp.components.welcome.Config getWelcomeConfig();

    no.dravanor.loyaltyapp.components.points.Config getPointsConfig();

    no.dravanor.loyaltyapp.components.shops.location.Config getShopsLocationConfig();
}
