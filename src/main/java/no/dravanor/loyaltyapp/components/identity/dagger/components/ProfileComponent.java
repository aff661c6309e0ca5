/*
 * Contract for the profile screens, shaped like the registration one. It injects the profile
 * activity and its personal details and interests fragments, and hands out one presenter for each.
 * The interests presenter type comes from the registration package, so both flows share it.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.components;

import no.dravanor.loyaltyapp.components.identity.profile.ProfileActivity;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileInterestsFragment;
import no.dravanor.loyaltyapp.components.identity.profile.ProfilePersonalDetailsFragment;
import no.dravanor.loyaltyapp.components.identity.profile.ProfilePersonalDetailsPresenter;
import no.dravanor.loyaltyapp.components.identity.profile.ProfilePresenter;
import no.dravanor.loyaltyapp.components.identity.registration.InterestsPresenter;

public interface ProfileComponent {
    void inject(final ProfileActivity activity);

    void inject(ProfilePersonalDetailsFragment fragment);

    void inject(ProfileInterestsFragment fragment);

    ProfilePresenter presenter();

    ProfilePersonalDetailsPresenter personalDetailsPresenter();

    InterestsPresenter interestsPresenter();
}
