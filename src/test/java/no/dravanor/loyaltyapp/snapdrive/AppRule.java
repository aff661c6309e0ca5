package no.dravanor.loyaltyapp.snapdrive;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.MsisdnParser;
import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileActivity;
import no.dravanor.loyaltyapp.components.welcome.WelcomeActivity;

import stubserver.StubServer;
import timber.log.Timber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs a test on the app as the manifest starts it, with the stand-in server up. Robolectric makes
 * a new App per test but keeps the static fields of app classes, so the components' process-wide
 * singletons are cleared before each test. Screens the app starts are followed as Android would.
 */
public class AppRule extends ExternalResource {
    private static final long TIMEOUT_MS = 40000;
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
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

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
        return build(nextIntent());
    }

    /** Waits for the next intent the app starts an activity with. */
    public Intent nextIntent() {
        Intent[] started = new Intent[1];
        waitFor("an activity to be started", () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Hands the result the finished activity set to the caller that started it for a result. */
    public void returnResult(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** The controller that runs the lifecycle of a screen the app started. */
    public ActivityController<? extends Activity> controller(Activity screen) {
        return controllers.get(screen);
    }

    /** Recreates a screen as a configuration change does; returns the new instance. */
    public Activity recreate(Activity screen) {
        ActivityController<? extends Activity> controller = controllers.remove(screen);
        controller.recreate();
        idle();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** Opens the drawer of a top-level screen, picks the entry with this label and returns the screen it starts. */
    public Activity openFromDrawer(Activity screen, int labelRes) {
        DrawerLayout drawer = (DrawerLayout) screen.findViewById(R.id.drawer_layout);
        NavigationView navigation = (NavigationView) screen.findViewById(R.id.navigation_drawer);
        drawer.openDrawer(GravityCompat.START, false);
        int entry = drawerEntries(screen).indexOf(app().getString(labelRes));
        assertTrue("no drawer entry " + app().getString(labelRes), entry >= 0);
        navigation.getMenu().performIdentifierAction(navigation.getMenu().getItem(entry).getItemId(), 0);
        // The entry runs once the drawer has closed. Robolectric draws no frames, so the closing
        // slide is stepped here as each frame would.
        waitFor("the drawer to close", () -> {
            drawer.computeScroll();
            return !drawer.isDrawerVisible(GravityCompat.START);
        });
        return next();
    }

    /** The labels of the drawer entries a top-level screen shows. */
    public static List<String> drawerEntries(Activity screen) {
        NavigationView navigation = (NavigationView) screen.findViewById(R.id.navigation_drawer);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < navigation.getMenu().size(); i++) {
            labels.add(navigation.getMenu().getItem(i).getTitle().toString());
        }
        return labels;
    }

    /** Stores a session for a seeded member with a fresh SMS token, as a finished login does. */
    public void storeSession(String nationalNumber) throws IOException {
        Msisdn msisdn = MsisdnParser.getConfiguredInstance().forgivingParse(nationalNumber);
        sendToken(msisdn.format());
        Authenticator.getInstance(app()).storeCredentials(msisdn, server.lastToken(msisdn.format()));
    }

    /** Has the stand-in send new SMS tokens until one replaces the token the number had. */
    public void sendToken(String msisdn) throws IOException {
        String held = server.lastToken(msisdn);
        do {
            assertTrue(request(memberPath(msisdn) + "/send_token", "{}",
                    "X-Customer-Public-Token", app().getString(R.string.api_public_token)).getResponseCode() < 300);
        } while (Objects.equals(held, server.lastToken(msisdn)));
    }

    /** Starts the app past the welcome pages and submits this number on the login screen; returns that screen. */
    public Activity submitNumber(String nationalNumber) {
        Activity login = startPastWelcome();
        ((EditText) login.findViewById(R.id.msisdn)).setText(nationalNumber);
        login.findViewById(R.id.submit_msisdn).performClick();
        return login;
    }

    /** Signs a seeded member in on the login screen with the SMS token sent to it; returns the main screen. */
    public Activity signIn(String nationalNumber) {
        Activity login = submitNumber(nationalNumber);
        EditText token = (EditText) login.findViewById(R.id.member_token);
        waitFor("the token field", () -> token.getVisibility() == View.VISIBLE);
        token.setText(server.lastToken(MsisdnParser.getConfiguredInstance().forgivingParse(nationalNumber).format()));
        login.findViewById(R.id.submit_member_token).performClick();
        return next();
    }

    /** Stores a session, opens the profile from the drawer and waits for its form to be filled. */
    public Activity openProfile(String nationalNumber) throws IOException {
        storeSession(nationalNumber);
        Activity profile = openFromDrawer(startPastWelcome(), R.string.profile_title);
        assertTrue(profile instanceof ProfileActivity);
        waitFor("the profile form", () -> field(profile, "first_name") != null && field(profile, "first_name").length() > 0);
        return profile;
    }

    /** The identity form field with this name; the forms tag each field's view "field:" + name. */
    public static EditText field(Activity screen, String name) {
        return (EditText) screen.getWindow().getDecorView().findViewWithTag("field:" + name);
    }

    /** Taps the field and sets the date in the date picker it opens. */
    public void pickDate(Activity screen, String name, int year, int month, int day) {
        field(screen, name).performClick();
        DatePickerDialog picker = (DatePickerDialog) dialog(screen, "fragment.date_picker");
        picker.getDatePicker().updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps the field and picks the entry in the list it opens. */
    public void pickEntry(Activity screen, String name, String entry) {
        field(screen, name).performClick();
        tapRow(dialog(screen, "fragment.dropdown_picker").getListView(), entry);
        assertEquals(entry, field(screen, name).getText().toString());
    }

    /** Taps the row of a list that shows this entry. */
    public void tapRow(ListView list, String entry) {
        idle();
        for (int i = 0; i < list.getCount(); i++) {
            if (entry.equals(list.getItemAtPosition(i))) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
            }
        }
        idle();
    }

    /** The view of the screen's fragment with this tag, or null before it has one. */
    public static View fragmentView(Activity screen, String tag) {
        Fragment fragment = screen.getFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getView();
    }

    /** Waits for the dialog fragment with this tag to show its dialog. */
    public AlertDialog dialog(Activity screen, String tag) {
        DialogFragment[] fragment = new DialogFragment[1];
        waitFor("the dialog " + tag, () -> (fragment[0] = (DialogFragment) screen.getFragmentManager().findFragmentByTag(tag)) != null
                && fragment[0].getDialog() != null && fragment[0].getDialog().isShowing());
        return (AlertDialog) fragment[0].getDialog();
    }

    public void waitForToast(int text) {
        waitFor("the toast " + app().getString(text), () -> app().getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps a tab as a finger does. */
    public static void selectTab(TabLayout tabs, int index) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
    }

    /** Steps the pager's scrolling, as frames would, until it rests on a page; returns that page. */
    public View shownPage(ViewPager pager) {
        View[] page = new View[1];
        int[] lastScroll = {Integer.MIN_VALUE};
        waitFor("the pager to rest on a page", () -> {
            pager.computeScroll();
            page[0] = null;
            for (int i = 0; pager.getWidth() > 0 && i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    page[0] = pager.getChildAt(i);
                }
            }
            boolean resting = page[0] != null && pager.getScrollX() == lastScroll[0];
            lastScroll[0] = pager.getScrollX();
            return resting;
        });
        return page[0];
    }

    /** Waits for the list (looked up anew each time) to have a row that shows this text; returns that row. */
    public View row(Supplier<RecyclerView> list, int textId, String text) {
        RecyclerView[] shown = new RecyclerView[1];
        waitFor("a row " + text, () -> rowTexts(shown[0] = list.get(), textId).contains(text));
        return shown[0].getChildAt(rowTexts(shown[0], textId).indexOf(text));
    }

    /** The texts the rows of a list show in the view with this id. */
    public static List<String> rowTexts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), textId));
        }
        return texts;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The stand-in's path of a member of the app's loyalty club. */
    public String memberPath(String msisdn) {
        return "v1/loyalty_clubs/" + app().getString(R.string.api_loyalty_club) + "/members/" + msisdn;
    }

    /** A request to the stand-in at this path under the app's base url: a POST of the body, or a GET with none; then header names and values. */
    public HttpURLConnection request(String path, String body, String... headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(app().getString(R.string.api_base_url) + path).openConnection();
        for (int i = 0; i < headers.length; i += 2) {
            connection.setRequestProperty(headers[i], headers[i + 1]);
        }
        if (body != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        return connection;
    }

    /** The JSON a request answers with, which must be a success. */
    public static JsonObject json(HttpURLConnection connection) throws IOException {
        assertEquals(200, connection.getResponseCode());
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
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
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.put(controller.get(), controller);
            idle();
            return controller.get();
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
