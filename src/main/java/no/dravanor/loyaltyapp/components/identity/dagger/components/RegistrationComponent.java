/*
 * Contract that `DaggerRegistrationComponent` fulfils for the registration screens. Three inject
 * methods fill the activity and two fragments, and three accessors return the matching presenters.
 * An instance comes from that class's `Builder`, which needs an activity module and an application
 * component set before `build`.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.components;

import no.dravanor.loyaltyapp.components.identity.registration.InterestsPresenter;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationActivity;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationInterestsFragment;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationPersonalDetailsFragment;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationPersonalDetailsPresenter;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationPresenter;

public interface RegistrationComponent {
    void inject(final RegistrationActivity activity);

    void inject(RegistrationPersonalDetailsFragment fragment);

    void inject(RegistrationInterestsFragment fragment);

    RegistrationPresenter presenter();

    RegistrationPersonalDetailsPresenter personalDetailsPresenter();

    InterestsPresenter interestsPresenter();
}
