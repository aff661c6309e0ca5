/*
 * Filters a copied list of navigation actions by a bit-mask scope set with setScope.
 */
package no.dravanor.loyaltyapp.components.common.ui.navigation;

import java.util.ArrayList;
import java.util.List;

public class ScopedNavigationActionProvider implements MainNavigation.ScopedActionListProvider {

    private final ArrayList<NavigationAction> items;
    private int currentScope = 0;

    public ScopedNavigationActionProvider(ArrayList<NavigationAction> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public List<NavigationAction> getActions() {
        List<NavigationAction> list;
        // Scope 0 returns the stored list itself, unfiltered.
        if (currentScope == 0) {
            list = items;
        } else {
            list = new ArrayList<>();
            for (NavigationAction item : items) {
                // An item is kept when all of its scope bits are in the current scope: with scope
                // 3, an item of scope 1 passes (3 & 1 = 1), while an item of scope 4 fails (3 & 4
                // = 0).
                if ((currentScope & item.getScope()) == item.getScope()) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    public void setScope(int scope) {
        this.currentScope = scope;
    }
}
