/*
 * A navigation action that builds an intent for an activity class, with the flags added so far and
 * a source name extra. It starts the activity plainly, or for a result when a request code is set.
 * The launched activity can call isStartedFrom to test which source opened it.
 */
package no.dravanor.loyaltyapp.components.common.ui.navigation.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import no.dravanor.loyaltyapp.components.common.ui.navigation.ActionLabel;
import no.dravanor.loyaltyapp.components.common.ui.navigation.NavigationAction;

public class StartActivity implements NavigationAction {

    private final ActionLabel label;
    private final Class<?> activityClass;
    private final int scope;
    private Integer requestCode;
    private int flags = 0;
    private boolean authenticationRequired = false;
    private Source source;

    /**
     * Compares the given source's name with the "source" extra that asIntent writes.
     */
    public static boolean isStartedFrom(Intent intent, Source source) {
        return source.getName().equals(intent.getStringExtra("source"));
    }

    public StartActivity(ActionLabel label, Class<?> activityClass, int scope) {
        this.label = label;
        this.activityClass = activityClass;
        this.scope = scope;
    }

    @Override
    public ActionLabel getLabel() {
        return label;
    }

    @Override
    public void execute(Context context) {
        // Starting for a result needs an Activity, so with a request code the context must be one,
        // or the cast throws ClassCastException.
        if (requestCode != null) {
            ((Activity) context).startActivityForResult(asIntent(context), requestCode);

        } else {
            context.startActivity(asIntent(context));
        }
    }

    @Override
    public int getScope() {
        return scope;
    }

    public Intent asIntent(Context context) {
        final Intent intent = new Intent(context, activityClass);
        intent.addFlags(flags);
        // The extra is always written, and without a source its value is null.
        intent.putExtra("source", source != null ? source.getName() : null);
        return intent;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    @Override
    public boolean equals(Object o) {
        
        if (o instanceof StartActivity) {
            final StartActivity startActivity = (StartActivity) o;
            // Only labels are compared, so two actions with the same label are equal even if they
            // start different activity classes.
            return label.equals(startActivity.label);
            
        } else {
            return false;
        }
    }

    public void setAuthenticationRequired(boolean required) {
        this.authenticationRequired = required;
    }

    public boolean isAuthenticationRequired() {
        return authenticationRequired;
    }

    public void setRequestCode(Integer requestCode) {
        this.requestCode = requestCode;
    }

    public void addFlags(int flags) {
        // Flags are OR-ed in, so repeated calls add to the earlier ones instead of replacing them.
        this.flags |= flags;
    }

    public void setSource(Source source) {
        this.source = source;
    }
}
