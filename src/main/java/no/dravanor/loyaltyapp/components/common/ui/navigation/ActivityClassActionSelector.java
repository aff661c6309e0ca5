/*
 * Marks a navigation action as selected when it starts the activity class this selector was built
 * with, so the drawer can check the current screen's entry.
 */
package no.dravanor.loyaltyapp.components.common.ui.navigation;

import android.app.Activity;

import no.dravanor.loyaltyapp.components.common.ui.navigation.actions.StartActivity;

public class ActivityClassActionSelector implements MainNavigation.ActionSelector {

    private Class<? extends Activity> activityClass;

    public ActivityClassActionSelector(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

    @Override
    public boolean isNavigationActionSelected(NavigationAction action) {
        boolean selected = false;
        // Any other kind of action is never reported as selected.
        if (action instanceof StartActivity) {
            Class<?> activityClass = ((StartActivity) action).getActivityClass();
            selected = activityClass.equals(this.activityClass);
        }
        return selected;
    }
}
