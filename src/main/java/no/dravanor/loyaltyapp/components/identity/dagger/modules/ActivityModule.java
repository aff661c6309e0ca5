/*
 * Supplies the objects tied to one activity: the activity under two types, a task executor bound
 * to its fragment manager, and an error message factory chosen by a Config flag.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import no.dravanor.loyaltyapp.components.common.ui.DebugErrorMessageFactory;
import no.dravanor.loyaltyapp.components.common.ui.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.identity.Config;
import no.dravanor.loyaltyapp.components.identity.HumanErrorMessageFactory;
import no.dravanor.loyaltyapp.components.networking.NetworkTaskExecutor;

public class ActivityModule {

    /**
     * Held as the AppCompat subtype so that both provider methods below can return this one
     * object.
     */
    private final AppCompatActivity activity;

    public ActivityModule(Activity activity) {
        // The cast throws ClassCastException if the activity passed in is not an
        // AppCompatActivity.
        this.activity = (AppCompatActivity) activity;
    }

    public Activity provideActivity() {
        return activity;
    }

    public AppCompatActivity provideAppCompatActivity() {
        return activity;
    }

    public NetworkTaskExecutor provideNetworkTaskExecutor() {
        // Builds a new executor on each call, on the framework fragment manager rather than a
        // support one.
        return new NetworkTaskExecutor(activity.getFragmentManager());
    }

    public ErrorMessageFactory provideErrorMessageFactory(Config config, Context context) {
        // When the debug flag is set, the debug factory is returned and the context argument goes
        // unused.
        if (config.isDebugErrorMessagesEnabled()) {
            return new DebugErrorMessageFactory(3);
        }
        return new HumanErrorMessageFactory(context);
    }

}
