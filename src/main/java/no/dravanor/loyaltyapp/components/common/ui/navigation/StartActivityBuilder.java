/*
 * Collects the settings for an activity-launching navigation action and turns them into a
 * StartActivity in build. build checks that a label can be made and copies over only the options
 * that were set.
 */
package no.dravanor.loyaltyapp.components.common.ui.navigation;

import android.app.Activity;
import android.content.Intent;

import no.dravanor.loyaltyapp.components.common.ui.navigation.actions.StartActivity;

public class StartActivityBuilder {

    /**
     * Defaults to scope 1, so an action that never calls setScope is listed when the current scope
     * includes bit 1, or when the scope is 0.
     */
    private int scope = 1;
    private Integer labelText;
    private Integer labelIcon;
    private Class<? extends Activity> activityClass;
    private boolean keepSingleInstance;
    private boolean requireAuthentication;
    private Integer requestCode;
    private NavigationAction.Source source;

    public StartActivityBuilder activityClass(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
        return this;
    }

    public StartActivityBuilder labelText(int labelText) {
        this.labelText = labelText;
        return this;
    }

    public StartActivityBuilder labelIcon(int labelIcon) {
        this.labelIcon = labelIcon;
        return this;
    }

    public StartActivityBuilder keepSingleInstance() {
        this.keepSingleInstance = true;
        return this;
    }

    public StartActivityBuilder requireAuthentication() {
        this.requireAuthentication = true;
        return this;
    }

    public StartActivityBuilder setScope(int scope) {
        this.scope = scope;
        return this;
    }

    /**
     * Protected, so code outside this package and its subclasses sets a request code through
     * NavigationActionFactory.startActivityForResult.
     */
    protected StartActivityBuilder requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public StartActivity build() {
        // Both label parts are boxed, so unset values stay null and are rejected here with a
        // RuntimeException.
        if (labelText == null || labelIcon == null) {
            throw new RuntimeException(
                    "navigation action cannot be built without label text or label icon!");
        }
        ActionLabel label = new ActionLabel(labelText, labelIcon);
        final StartActivity action = new StartActivity(label, activityClass, scope);
        action.setAuthenticationRequired(requireAuthentication);
        if (source != null) {
            action.setSource(source);
        }
        if (keepSingleInstance) {
            // Single-top plus reorder-to-front brings an existing instance of the activity forward
            // instead of stacking a new one.
            action.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        if (requestCode != null) {
            action.setRequestCode(requestCode);
        }
        return action;
    }
}
