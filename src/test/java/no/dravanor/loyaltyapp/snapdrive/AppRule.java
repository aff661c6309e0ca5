package no.dravanor.loyaltyapp.snapdrive;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Collection;
import java.util.Map;
import java.util.function.BooleanSupplier;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.MsisdnParser;
import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.welcome.WelcomeActivity;

import stubserver.StubServer;
import timber.log.Timber;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs a test on the app as the manifest starts it, with the stand-in server up. Robolectric makes
 * a new App per test but keeps the static fields of app classes, so the components' process-wide
 * singletons are cleared before each test. Screens the app starts are followed as Android would.
 */
public class AppRule extends ExternalResource {
    private static final long TIMEOUT_MS = 15000;
    private static final String[][] SINGLETONS = {
            {"no.dravanor.loyaltyapp.components.identity.dagger.ApplicationScope", "component"},
            {"no.dravanor.loyaltyapp.components.identity.Authenticator", "instance"},
            {"no.dravanor.loyaltyapp.components.articles.dagger.ApplicationScope", "component"},
            {"no.dravanor.loyaltyapp.components.coupons.ApplicationScope", "component"},
            {"no.dravanor.loyaltyapp.components.coupons.Configurator", "instance"},
            {"no.dravanor.loyaltyapp.components.coupons.DataSource", "instance"},
            {"no.dravanor.loyaltyapp.components.points.dagger.App", "component"},
            {"no.dravanor.loyaltyapp.components.shops.location.dagger.ApplicationScope", "component"},
            {"no.dravanor.loyaltyapp.components.networking.NetworkController", "instance"},
            {"de.greenrobot.event.EventBus", "defaultInstance"},
    };

    private StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.ensureStarted();
        for (String[] singleton : SINGLETONS) {
            staticField(singleton[0], singleton[1]).set(null, null);
        }
        // The connectivity flag is left as App.onCreate set it for this test.
        staticField("no.dravanor.loyaltyapp.components.networking.NetworkController", "networkErrorOccurred").set(null, false);
        ((Collection<?>) staticField("no.dravanor.loyaltyapp.components.networking.NetworkController", "pendingTasks").get(null)).clear();
        ((Map<?, ?>) staticField("no.dravanor.loyaltyapp.components.coupons.details.ActivationAnimator", "runningProgressUpdaters").get(null)).clear();
    }

    @Override
    protected void after() {
        // App.onCreate plants a tree in every test.
        Timber.uprootAll();
    }

    public StubServer server() {
        return server;
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the app from its launch intent, as the home screen does; returns LauncherActivity. */
    public Activity start() {
        return build(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** Starts the app and, on a first run, leaves the welcome pages by their button; returns the screen after. */
    public Activity startPastWelcome() {
        Activity launcher = start();
        Activity screen = next();
        if (screen instanceof WelcomeActivity) {
            screen.findViewById(R.id.button).performClick();
            returnResult(launcher, screen);
            screen = next();
        }
        return screen;
    }

    /** Waits for the next activity the app starts and creates it up to resumed and visible. */
    public Activity next() {
        Intent[] started = new Intent[1];
        waitFor("an activity to be started", () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return build(started[0]);
    }

    /** Hands the result the finished activity set to the caller that started it for a result. */
    public void returnResult(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** Opens the drawer of a top-level screen, picks the entry with this label and returns the screen it starts. */
    public Activity openFromDrawer(Activity screen, int labelRes) {
        DrawerLayout drawer = (DrawerLayout) screen.findViewById(R.id.drawer_layout);
        NavigationView navigation = (NavigationView) screen.findViewById(R.id.navigation_drawer);
        drawer.openDrawer(GravityCompat.START, false);
        MenuItem item = null;
        for (int i = 0; i < navigation.getMenu().size(); i++) {
            if (navigation.getMenu().getItem(i).getTitle().toString().equals(app().getString(labelRes))) {
                item = navigation.getMenu().getItem(i);
            }
        }
        assertNotNull("no drawer entry " + app().getString(labelRes), item);
        navigation.getMenu().performIdentifierAction(item.getItemId(), 0);
        // The entry runs once the drawer has closed. Robolectric draws no frames, so the closing
        // slide is stepped here as each frame would.
        waitFor("the drawer to close", () -> {
            drawer.computeScroll();
            return !drawer.isDrawerVisible(GravityCompat.START);
        });
        return next();
    }

    /** Stores a session for a seeded member with a fresh SMS token, as a finished login does. */
    public void storeSession(String nationalNumber) throws IOException {
        Msisdn msisdn = MsisdnParser.getConfiguredInstance().forgivingParse(nationalNumber);
        sendToken(msisdn.format());
        Authenticator.getInstance(app()).storeCredentials(msisdn, server.lastToken(msisdn.format()));
    }

    /** Has the stand-in send a new SMS token, which replaces the one the number had. */
    public void sendToken(String msisdn) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(app().getString(R.string.api_base_url)
                + "v1/loyalty_clubs/" + app().getString(R.string.api_loyalty_club)
                + "/members/" + msisdn + "/send_token").openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("X-Customer-Public-Token", app().getString(R.string.api_public_token));
        connection.setDoOutput(true);
        connection.getOutputStream().write("{}".getBytes("UTF-8"));
        assertTrue(connection.getResponseCode() < 300);
    }

    /** Switches every network on or off and lets the app's connectivity receiver hear of it. */
    public void setConnected(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo network : manager.getAllNetworkInfo()) {
            shadowOf(manager).setNetworkInfo(network.getType(), ShadowNetworkInfo.newInstance(
                    connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                    network.getType(), 0, true, connected));
        }
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    /** Runs the main looper (and its clock) until the condition holds; Volley and Rx deliver there. */
    public void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity build(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Field staticField(String className, String name) throws ReflectiveOperationException {
        Field field = Class.forName(className).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
