/*
 * Builds the fixed list of drawer navigation entries and picks the starting scope from whether a
 * session exists when the list is created. Each entry comes from the factory's builder chain,
 * which sets the target activity, the label text and icon, and optional flags. After construction
 * the scope changes only through setScope, which the identity module's post-login and post-logout
 * operations call with the two public scope constants.
 */
package no.dravanor.loyaltyapp.snapdrive;

import java.util.ArrayList;

import no.dravanor.loyaltyapp.components.common.ui.navigation.NavigationAction;
import no.dravanor.loyaltyapp.components.common.ui.navigation.NavigationActionFactory;
import no.dravanor.loyaltyapp.components.common.ui.navigation.ScopedNavigationActionProvider;
import no.dravanor.loyaltyapp.components.coupons.collections.CollectionsActivity;
import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.identity.member_card.MemberCardActivity;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileActivity;
import no.dravanor.loyaltyapp.components.points.PointsActivity;
import no.dravanor.loyaltyapp.components.shops.location.ShopCollectionActivity;

/**
 * The drawer's entries. Entries keep the builder's default scope bit and show in both scopes; login
 * shows only while signed out. Entries that need a session ask for login first when there is none.
 */
public class NavigationList extends ScopedNavigationActionProvider {

    /**
     * Scope bits: SCOPE_SIGNED_IN is 1 (ANY alone) and SCOPE_SIGNED_OUT is 1 | 2 = 3, so only the
     * signed-out scope carries the GUEST bit that the login entry is given.
     */
    private static final int ANY = 1;
    private static final int GUEST = 2;

    public static final int SCOPE_SIGNED_IN = ANY;
    public static final int SCOPE_SIGNED_OUT = ANY | GUEST;

    public NavigationList(SessionProvider sessionProvider) {
        super(buildActions(new NavigationActionFactory()));
        // The scope is read only once, here; a later sign-in or sign-out reaches this list only if
        // setScope is called on this same instance.
        setScope(sessionProvider.getSession() != null ? SCOPE_SIGNED_IN : SCOPE_SIGNED_OUT);
    }

    private static ArrayList<NavigationAction> buildActions(NavigationActionFactory factory) {
        ArrayList<NavigationAction> actions = new ArrayList<>();
        // Entries are added in this order to a new list that goes to the superclass constructor;
        // every entry except login is built with keepSingleInstance, and points, member card and
        // profile also get requireAuthentication.
        actions.add(factory.startActivity(CollectionsActivity.class)
                .labelText(R.string.offers_title).labelIcon(R.drawable.drawer_offers)
                .keepSingleInstance().build());
        actions.add(factory.startActivity(ArticleCategoryActivity.class)
                .labelText(R.string.article_categories_title).labelIcon(R.drawable.drawer_articles)
                .keepSingleInstance().build());
        actions.add(factory.startActivity(PointsActivity.class)
                .labelText(R.string.points_activity_title).labelIcon(R.drawable.drawer_points)
                .keepSingleInstance().requireAuthentication().build());
        actions.add(factory.startActivity(ShopCollectionActivity.class)
                .labelText(R.string.shops_location_title).labelIcon(R.drawable.drawer_shops)
                .keepSingleInstance().build());
        actions.add(factory.startActivity(MemberCardActivity.class)
                .labelText(R.string.member_card_title).labelIcon(R.drawable.drawer_member_card)
                .keepSingleInstance().requireAuthentication().build());
        actions.add(factory.startActivity(ProfileActivity.class)
                .labelText(R.string.profile_title).labelIcon(R.drawable.drawer_profile)
                .keepSingleInstance().requireAuthentication().build());
        actions.add(factory.startActivity(LoginActivity.class)
                .labelText(R.string.login_title).labelIcon(R.drawable.drawer_login)
                .setScope(GUEST).build());
        actions.add(factory.startActivity(WebViewActivity.class)
                .labelText(R.string.title_webview_activity).labelIcon(R.drawable.drawer_booking)
                .keepSingleInstance().build());
        return actions;
    }
}
