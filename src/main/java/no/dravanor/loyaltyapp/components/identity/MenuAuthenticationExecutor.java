/*
 * Runs main-navigation actions, except that an activity-starting action needing authentication,
 * while no session exists, becomes a login request instead.
 */
package no.dravanor.loyaltyapp.components.identity;

import android.app.Activity;

import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigation;
import no.dravanor.loyaltyapp.components.common.ui.navigation.NavigationAction;
import no.dravanor.loyaltyapp.components.common.ui.navigation.actions.StartActivity;
import no.dravanor.loyaltyapp.components.identity.core.AuthenticationNavigator;
import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;

public class MenuAuthenticationExecutor implements MainNavigation.ActionExecutor {
  private AuthenticationNavigator authenticationNavigator;
  private SessionProvider sessionProvider;
  private Activity activity;

  public MenuAuthenticationExecutor(Activity activity, SessionProvider sessionProvider,
      AuthenticationNavigator authenticationHandler) {
    this.activity = activity;
    this.sessionProvider = sessionProvider;
    this.authenticationNavigator = authenticationHandler;
  }

  @Override
  public void executeAction(final NavigationAction navigationAction) {
    if (navigationAction instanceof StartActivity) {
      final StartActivity action = (StartActivity) navigationAction;

      // A null session means no one is logged in. The action's intent is stored before
      // requestAuthentication so the navigator has it when it asks for login.
      if (action.isAuthenticationRequired() && sessionProvider.getSession() == null) {
        authenticationNavigator.setPostAuthenticationIntent(action.asIntent(activity));
        authenticationNavigator.requestAuthentication();
        // Returning skips the action here. It runs later only through the stored intent.
        return;
      }
    }

    // Reached by any action that is not a StartActivity, that needs no login, or that runs while a
    // session exists.
    navigationAction.execute(activity);
  }

}
