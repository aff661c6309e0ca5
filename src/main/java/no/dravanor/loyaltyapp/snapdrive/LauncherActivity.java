/*
 * Chooses the first screen after launch. It builds its own activity component to get analytics,
 * the session store and the post-login step before any of them is used.
 */
package no.dravanor.loyaltyapp.snapdrive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import javax.inject.Inject;

import no.dravanor.loyaltyapp.components.coupons.collections.CollectionsActivity;
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationOperation;
import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;
import no.dravanor.loyaltyapp.components.identity.core.UserSession;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.welcome.WelcomeActivity;
import no.dravanor.loyaltyapp.snapdrive.dagger.components.DaggerActivityComponent;

/**
 * Entry point: welcome pages on first run, then the main screen (the first drawer entry) with a
 * stored session, or login, which opens the main screen when done or skipped.
 */
public class LauncherActivity extends AppCompatActivity {
    /**
     * Tags the welcome flow's result; onActivityResult ignores any other request code.
     */
    private static final int REQUEST_WELCOME = 1;

    @Inject Analytics analytics;
    @Inject SessionProvider sessionProvider;
    @Inject PostAuthenticationOperation postAuthenticationOperation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: the three injected fields stay null until inject runs, and the branch
        // below uses analytics and, through openNextScreen, the other two.
        DaggerActivityComponent.builder()
                .applicationComponent(((App) getApplication()).getComponent())
                .build()
                .inject(this);

        // Runs only on a fresh start. After recreation the open is not tracked again and no second
        // screen is launched, while a pending welcome result still arrives in onActivityResult.
        if (savedInstanceState == null) {
            analytics.trackAppOpen();
            if (WelcomeActivity.shouldDisplay(this)) {
                startActivityForResult(new Intent(this, WelcomeActivity.class), REQUEST_WELCOME);
            } else {
                openNextScreen();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_WELCOME) {
            if (resultCode == Activity.RESULT_OK) {
                openNextScreen();
            } else {
                // Any other result, such as backing out of the welcome pages (RESULT_CANCELED),
                // closes the launcher without opening a further screen.
                finish();
            }
        }
    }

    private void openNextScreen() {
        Intent mainScreen = new Intent(this, CollectionsActivity.class);
        UserSession session = sessionProvider.getSession();
        if (session != null) {
            // Runs for the stored session before the main screen starts.
            postAuthenticationOperation.execute(session);
            startActivity(mainScreen);
        } else {
            startActivity(LoginActivity.getCallingIntent(this, mainScreen));
        }
        // Called in both branches, so the launcher does not stay in the back stack behind the next
        // screen.
        finish();
    }
}
