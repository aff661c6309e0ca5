/*
 * Contract for requesting authentication and setting an Intent for after authentication.
 */
package no.dravanor.loyaltyapp.components.identity.core;

import android.content.Intent;

public interface AuthenticationNavigator {
    void requestAuthentication();

    void setPostAuthenticationIntent(Intent postAuthenticationIntent);
}
