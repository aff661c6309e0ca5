/*
 * Requests authentication by showing the login confirmation dialog over the given activity. The
 * dialog carries any post-authentication intent that was set beforehand.
 */
package no.dravanor.loyaltyapp.components.identity;

import android.app.Activity;
import android.content.Intent;

import no.dravanor.loyaltyapp.components.identity.core.AuthenticationNavigator;

public class LoginConfirmationDialogNavigator implements AuthenticationNavigator {
  private final Activity activity;
  private Intent postAuthenticationIntent;

  public LoginConfirmationDialogNavigator(final Activity activity) {
    this.activity = activity;
  }

  @Override
  public void requestAuthentication() {
    LoginConfirmationDialogFragment.newInstance(postAuthenticationIntent).show(activity);
    // The intent is cleared after each request, so it applies to a single dialog and must be set
    // again before the next call.
    setPostAuthenticationIntent(null);
  }

  @Override
  public void setPostAuthenticationIntent(final Intent intent) {
    this.postAuthenticationIntent = intent;
  }

}
