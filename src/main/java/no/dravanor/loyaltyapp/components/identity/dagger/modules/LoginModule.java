/*
 * Supplies the login screen's collaborators. The presenter is built from a phone-number parser,
 * the login, member-lookup and send-token interactors, the event bus and analytics. The login and
 * member-lookup interactors are also provided here; both take the NetworkTaskExecutor and the
 * EventBus. The module also provides a keyboard watcher and two navigators. One navigator starts
 * the package's own launch intent; the other comes from a factory held in Config.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import de.greenrobot.event.EventBus;

import no.dravanor.loyaltyapp.components.analytics.core.IdentityAnalytics;
import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.Config;
import no.dravanor.loyaltyapp.components.identity.LauncherNavigator;
import no.dravanor.loyaltyapp.components.identity.MsisdnParser;
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationOperation;
import no.dravanor.loyaltyapp.components.identity.RegistrationNavigator;
import no.dravanor.loyaltyapp.components.identity.login.LoginInteractor;
import no.dravanor.loyaltyapp.components.identity.login.LoginInteractorImpl;
import no.dravanor.loyaltyapp.components.identity.login.LoginPresenter;
import no.dravanor.loyaltyapp.components.identity.login.LoginPresenterImpl;
import no.dravanor.loyaltyapp.components.identity.login.MemberLookupInteractor;
import no.dravanor.loyaltyapp.components.identity.login.MemberLookupInteractorImpl;
import no.dravanor.loyaltyapp.components.identity.login.SendMemberTokenInteractor;
import no.dravanor.loyaltyapp.components.identity.login.SoftKeyboardStateWatcher;
import no.dravanor.loyaltyapp.components.networking.NetworkTaskExecutor;

public class LoginModule {

    public LoginPresenter provideLoginPresenter(
            MsisdnParser msisdnParser,
            LoginInteractor loginInteractor,
            MemberLookupInteractor memberLookupInteractor,
            SendMemberTokenInteractor sendMemberTokenInteractor,
            EventBus eventBus,
            IdentityAnalytics analytics
    ) {
        // Passes all six dependencies straight into LoginPresenterImpl in the order it expects;
        // each call yields a new presenter.
        return new LoginPresenterImpl(
                msisdnParser,
                loginInteractor,
                memberLookupInteractor,
                sendMemberTokenInteractor,
                eventBus,
                analytics
        );
    }

    public LoginInteractor provideLoginInteractor(
            NetworkTaskExecutor executor,
            Authenticator authenticator,
            PostAuthenticationOperation postAuthenticationHook,
            EventBus eventBus
    ) {
        // The argument order here must match the LoginInteractorImpl constructor: executor,
        // authenticator, post-authentication operation, then bus.
        return new LoginInteractorImpl(executor, authenticator, postAuthenticationHook, eventBus);
    }

    public MemberLookupInteractor provideMemberLookupInteractor(NetworkTaskExecutor executor, EventBus eventBus) {
        return new MemberLookupInteractorImpl(executor, eventBus);
    }

    public MsisdnParser provideMsisdnParser() {
        // Returns MsisdnParser's statically configured instance rather than building a parser.
        return MsisdnParser.getConfiguredInstance();
    }

    public SoftKeyboardStateWatcher provideSoftKeyboardStateWatcher() {
        return new SoftKeyboardStateWatcher();
    }

    public LauncherNavigator provideLauncherNavigator(final Activity activity) {
        // The anonymous navigator keeps a reference to the captured activity for as long as the
        // navigator itself is held.
        return new LauncherNavigator() {
            @Override
            public void startLauncherActivity() {
                PackageManager pm = activity.getPackageManager();
                // Looks up this app's own launch intent by its package name, then starts it from
                // the captured activity.
                Intent intent = pm.getLaunchIntentForPackage(activity.getPackageName());
                activity.startActivity(intent);
            }
        };
    }

    public RegistrationNavigator provideRegistrationNavigator(Activity activity, Config config) {
        // Which navigator is used is left to the factory held in Config, which receives the
        // activity.
        return config.getRegistrationNavigatorFactory().getNavigator(activity);
    }

}
