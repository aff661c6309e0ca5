package no.dravanor.loyaltyapp.components.common.ui.navigation;

import android.content.Context;

/**
 * A drawer item: its label, what it does when chosen, and the scope bits it belongs to.
 */
public interface NavigationAction {

    ActionLabel getLabel();

    void execute(Context context);

    int getScope();

    /**
     * Where an action is started from; its name is the "source" extra of the intent.
     */
    enum Source {
        MAIN_NAVIGATION;

        public String getName() {
            return name();
        }
    }
}
