/*
 * Supplies application-wide objects and keeps the App in a static field so other modules can read
 * string settings through getSetting and getSettings. NavigationList, OkHttpClient, Tracker and
 * Analytics are constructed anew on each call, and the navigation delegate factory builds a
 * separate component for each activity it is given.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.modules;

import android.content.Context;

import no.dravanor.loyaltyapp.components.analytics.mixpanel.tracker.MixpanelTracker;
import no.dravanor.loyaltyapp.components.analytics.mixpanel.tracker.Tracker;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegateFactory;
import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;
import no.dravanor.loyaltyapp.snapdrive.Analytics;
import no.dravanor.loyaltyapp.snapdrive.App;
import no.dravanor.loyaltyapp.snapdrive.NavigationList;
import no.dravanor.loyaltyapp.snapdrive.R;
import no.dravanor.loyaltyapp.snapdrive.dagger.components.DaggerMainNavigationActivityComponent;

import okhttp3.OkHttpClient;

public class ApplicationModule {

    /**
     * The other modules are built without arguments; they read the settings (values/settings.xml)
     * through the App held here.
     */
    private static App application;

    /**
     * Writes the static field, so the module built most recently sets the App for every caller;
     * getSetting, getSettings and each provide method that reads application throw
     * NullPointerException until a module has been built.
     */
    public ApplicationModule(App application) {
        ApplicationModule.application = application;
    }

    /**
     * Resolves a string resource id through the App; the feature modules use it, for example, for
     * R.string.api_base_url.
     */
    static String getSetting(int resId) {
        return application.getString(resId);
    }

    static String[] getSettings(int arrayResId) {
        return application.getResources().getStringArray(arrayResId);
    }

    public App provideApplication() {
        return application;
    }

    public Context provideApplicationContext() {
        return application.getApplicationContext();
    }

    public SessionProvider provideSessionProvider(Context context) {
        return Authenticator.getInstance(context);
    }

    public NavigationList provideNavigationList(SessionProvider sessionProvider) {
        return new NavigationList(sessionProvider);
    }

    public OkHttpClient provideOkHttpClient() {
        return new OkHttpClient();
    }

    public Tracker provideTracker() {
        // The tracker's token comes from the mixpanel_token setting.
        return new MixpanelTracker(application.getApplicationContext(), getSetting(R.string.mixpanel_token));
    }

    public Analytics provideAnalytics(Tracker tracker) {
        return new Analytics(tracker);
    }

    /**
     * Each activity gets its own navigation graph on the application graph of its App.
     */
    public MainNavigationActivityDelegateFactory provideMainNavigationActivityDelegateFactory() {
        // The activity's Application must be an App, otherwise the cast throws ClassCastException;
        // each call builds a new component bound to that activity.
        return activity -> DaggerMainNavigationActivityComponent.builder()
                .applicationComponent(((App) activity.getApplication()).getComponent())
                .activityModule(new ActivityModule(activity))
                .build()
                .getActivityDelegate();
    }
}
