/*
 * Wires the parts of MainNavigation for one screen: an action list taken from NavigationList, an
 * executor that checks the session and goes through an authentication navigator, and a selector
 * keyed on the activity's class. provideMainNavigation joins those three parts, and
 * provideMainNavigationActivityDelegate binds the result to an AppCompatActivity. Apart from the
 * action list, which is the passed-in NavigationList itself, each method builds a new object per
 * call. The class has no fields.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.modules;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import no.dravanor.loyaltyapp.components.common.ui.navigation.ActivityClassActionSelector;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigation;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegate;
import no.dravanor.loyaltyapp.components.identity.LoginConfirmationDialogNavigator;
import no.dravanor.loyaltyapp.components.identity.MenuAuthenticationExecutor;
import no.dravanor.loyaltyapp.components.identity.core.AuthenticationNavigator;
import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;
import no.dravanor.loyaltyapp.snapdrive.NavigationList;

/**
 * The drawer of one activity: the app's navigation list, entries that need a session held back
 * until login, and the entry of the activity's own class checked.
 */
public class MainNavigationModule {

    public MainNavigation.ActionListProvider provideActionListProvider(NavigationList navigationList) {
        // There is no wrapping: NavigationList itself serves as the ActionListProvider, so the
        // navigation reads from that same object.
        return navigationList;
    }

    public AuthenticationNavigator provideAuthenticationNavigator(Activity activity) {
        return new LoginConfirmationDialogNavigator(activity);
    }

    public MainNavigation.ActionExecutor provideActionExecutor(Activity activity, SessionProvider sessionProvider,
                                                               AuthenticationNavigator authenticationNavigator) {
        return new MenuAuthenticationExecutor(activity, sessionProvider, authenticationNavigator);
    }

    public MainNavigation.ActionSelector provideActionSelector(Activity activity) {
        // getClass() gives the runtime class, so a subclass of a screen is matched as that
        // subclass, not as its parent.
        return new ActivityClassActionSelector(activity.getClass());
    }

    public MainNavigation provideMainNavigation(MainNavigation.ActionListProvider actionListProvider,
                                                MainNavigation.ActionExecutor actionExecutor,
                                                MainNavigation.ActionSelector actionSelector) {
        return new MainNavigation(actionListProvider, actionExecutor, actionSelector);
    }

    /**
     * Unlike the other methods, this one needs an AppCompatActivity, so the caller must supply
     * that type as well as Activity.
     */
    public MainNavigationActivityDelegate provideMainNavigationActivityDelegate(AppCompatActivity activity,
                                                                                MainNavigation mainNavigation) {
        return new MainNavigationActivityDelegate(activity, mainNavigation);
    }
}
