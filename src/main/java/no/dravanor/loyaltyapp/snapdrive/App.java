/*
 * At process start, sets up logging and default fonts, builds the application graph and starts
 * tracking connectivity. It then answers each feature's Config request from that graph. It
 * implements six feature application interfaces, and each getter passes its Config request
 * straight to the component.
 */
package no.dravanor.loyaltyapp.snapdrive;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import no.dravanor.loyaltyapp.components.articles.ArticlesApplication;
import no.dravanor.loyaltyapp.components.coupons.CouponsApplication;
import no.dravanor.loyaltyapp.components.identity.IdentityApplication;
import no.dravanor.loyaltyapp.components.networking.NetworkChangedReceiver;
import no.dravanor.loyaltyapp.components.points.PointsApplication;
import no.dravanor.loyaltyapp.components.shops.location.ShopsLocationApplication;
import no.dravanor.loyaltyapp.components.welcome.WelcomeApplication;
import no.dravanor.loyaltyapp.snapdrive.dagger.components.ApplicationComponent;
import no.dravanor.loyaltyapp.snapdrive.dagger.components.DaggerApplicationComponent;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.ApplicationModule;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Builds the application graph and hands each component its Config from it.
 */
public class App extends Application implements ArticlesApplication, CouponsApplication,
        IdentityApplication, PointsApplication, ShopsLocationApplication, WelcomeApplication {

    /**
     * Null until onCreate runs; getComponent and every Config getter below rely on onCreate having
     * built it.
     */
    private ApplicationComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        // Planted unconditionally, so Timber calls log through DebugTree in every build.
        Timber.plant(new Timber.DebugTree());
        // Configured in the Application's onCreate, which runs before any activity is created, so
        // the font path from resources and the fontPath attribute are in place for every screen.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(getString(R.string.font_path))
                .setFontAttrId(R.attr.fontPath)
                .build());

        // The module receives this Application; the graph exists before the receiver below is
        // registered and before any activity calls getComponent.
        component = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();

        // Only this receiver sets the networking layer's connectivity flag; until it is set every
        // Volley task counts as offline.
        NetworkChangedReceiver.refresh(this);
        registerReceiver(new NetworkChangedReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Returns null before onCreate. LauncherActivity casts getApplication() to App to reach this,
     * and that cast fails unless the process's Application is this class.
     */
    public ApplicationComponent getComponent() {
        return component;
    }

    /**
     * Each Config getter asks the component on every call; whether the same Config comes back
     * depends on the component's scoping.
     */
    @Override
    public no.dravanor.loyaltyapp.components.articles.Config getArticlesConfig() {
        return component.getArticlesConfig();
    }

    @Override
    public no.dravanor.loyaltyapp.components.coupons.Config getCouponsConfig() {
        return component.getCouponsConfig();
    }

    @Override
    public no.dravanor.loyaltyapp.components.identity.Config getIdentityConfig() {
        return component.getIdentityConfig();
    }

    @Override
    public no.dravanor.loyaltyapp.components.points.Config getPointsConfig() {
        return component.getPointsConfig();
    }

    @Override
    public no.dravanor.loyaltyapp.components.shops.location.Config getShopsLocationConfig() {
        return component.getShopsLocationConfig();
    }

    @Override
    public no.dravanor.loyaltyapp.components.welcome.Config getWelcomeConfig() {
        return component.getWelcomeConfig();
    }
}
