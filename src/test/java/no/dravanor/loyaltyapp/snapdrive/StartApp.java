/*
 * Builds the launcher activity from the package's launch intent, reads the intent it starts, and
 * builds that activity by its class name. It then idles the main looper so that posted work runs.
 * The resulting window is walked depth-first for visible texts and drawn into an ARGB bitmap saved
 * as PNG. Native graphics mode is what makes the drawing produce real pixels.
 */
package no.dravanor.loyaltyapp.snapdrive;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would (README): Robolectric creates App and the launcher activity
 * from the manifest, this opens the screen the launcher starts, prints its texts and draws it to
 * target/start.png. Not a test; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the launcher through create, start and resume; the screen it starts is
        // only recorded, not created.
        Robolectric.buildActivity(LauncherActivity.class, launch).setup();

        // This is null if the launcher started nothing, and the next line then throws.
        Intent started = shadowOf(app).getNextStartedActivity();
        // asSubclass throws ClassCastException if the named class is not an activity.
        Activity screen = Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = screen.getWindow().getDecorView();
        System.out.println("First screen: " + screen.getClass().getSimpleName());
        printTexts(root);
        // The xhdpi qualifier makes one dp two pixels, so the 360 by 640 dp screen gives a bitmap
        // of about 720 by 1280. createBitmap throws if the view has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream throws if
        // target does not exist there. PNG ignores the quality value.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Drawn to target/start.png");
    }

    private static void printTexts(View view) {
        // A hidden view, or one with no visible area on screen, is skipped together with all its
        // children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are left out, and each printed line is indented by two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
