/*
 * Holds one AppCompatActivity and returns that same instance whether it is requested as Activity
 * or as AppCompatActivity.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.modules;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

public class ActivityModule {

    private final AppCompatActivity activity;

    public ActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    public Activity provideActivity() {
        return activity;
    }

    public AppCompatActivity provideAppCompatActivity() {
        return activity;
    }
}
