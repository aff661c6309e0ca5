/*
 * Creates a new LoginConfirmationDialogNavigator for each call, so each navigator's pending intent
 * belongs to the activity it was made for.
 */
package no.dravanor.loyaltyapp.components.identity;

import android.app.Activity;

import no.dravanor.loyaltyapp.components.identity.core.AuthenticationNavigator;
import no.dravanor.loyaltyapp.components.identity.core.AuthenticationNavigatorFactory;

public class LoginConfirmationDialogNavigatorFactory implements AuthenticationNavigatorFactory {

  @Override
  public AuthenticationNavigator getNavigator(Activity activity) {
    return new LoginConfirmationDialogNavigator(activity);
  }

}
