/*
 * Starts builders for actions that launch an activity, optionally with a request code so the
 * activity starts for a result; the caller still sets label text and icon before build.
 */
package no.dravanor.loyaltyapp.components.common.ui.navigation;

import android.app.Activity;

public class NavigationActionFactory {

    public StartActivityBuilder startActivity(Class<? extends Activity> activityClass) {
        return new StartActivityBuilder().activityClass(activityClass);
    }

    public StartActivityBuilder startActivityForResult(Class<? extends Activity> activityClass,
                                                       int requestCode) {
        return new StartActivityBuilder().activityClass(activityClass).requestCode(requestCode);
    }
}
