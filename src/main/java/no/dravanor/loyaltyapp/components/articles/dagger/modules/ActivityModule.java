/*
 * Supplies objects tied to one screen: it keeps the activity given at construction and hands it to
 * the config's navigator factory to build an AuthenticationNavigator for that activity.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.modules;

import android.support.v7.app.AppCompatActivity;

import no.dravanor.loyaltyapp.components.articles.Config;
import no.dravanor.loyaltyapp.components.identity.core.AuthenticationNavigator;

public class ActivityModule {

    private AppCompatActivity activity;

    public ActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    public AuthenticationNavigator provideAuthenticationNavigator(Config config) {
        return config.getAuthenticationNavigatorFactory().getNavigator(activity);
    }
}
