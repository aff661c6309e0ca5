/*
 * Contract for the login screen: fill a `LoginActivity`'s injected fields and hand out its
 * `LoginPresenter`.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.components;

import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.identity.login.LoginPresenter;

public interface LoginComponent {
    void inject(final LoginActivity activity);

    LoginPresenter presenter();
}
