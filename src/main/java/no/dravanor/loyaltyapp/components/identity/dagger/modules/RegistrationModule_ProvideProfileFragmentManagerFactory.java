/*
 * Supplies a ProfileFragmentManager on the registration side by giving the Activity from its
 * provider to RegistrationModule.provideProfileFragmentManager, separate from the profile module's
 * factory for the same type.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.profile.ProfileFragmentManager;

public final class RegistrationModule_ProvideProfileFragmentManagerFactory implements Factory<ProfileFragmentManager> {
  private final RegistrationModule module;
  private final Provider<Activity> activityProvider;

  public RegistrationModule_ProvideProfileFragmentManagerFactory(RegistrationModule module, Provider<Activity> activityProvider) {
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public ProfileFragmentManager get() {
    // Every get() asks for the Activity and calls the module again, then throws
    // NullPointerException if the module returned null.
    ProfileFragmentManager provided = module.provideProfileFragmentManager(activityProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ProfileFragmentManager> create(RegistrationModule module, Provider<Activity> activityProvider) {
    // Equivalent to the constructor, offered as a static entry point.
    return new RegistrationModule_ProvideProfileFragmentManagerFactory(module, activityProvider);
  }
}
