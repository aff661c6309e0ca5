/*
 * Supplies a ProfileFragmentManager by handing the Activity from its provider to
 * ProfileModule.provideProfileFragmentManager; get() repeats that call each time, with no caching
 * in this class.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.profile.ProfileFragmentManager;

public final class ProfileModule_ProvideProfileFragmentManagerFactory implements Factory<ProfileFragmentManager> {
  private final ProfileModule module;
  private final Provider<Activity> activityProvider;

  public ProfileModule_ProvideProfileFragmentManagerFactory(ProfileModule module, Provider<Activity> activityProvider) {
    // Asserts run only when the JVM has assertions enabled, so with them off a null module or
    // provider is stored and fails later in get().
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public ProfileFragmentManager get() {
    // The Activity is requested from the provider on every call, before the module method runs.
    ProfileFragmentManager provided = module.provideProfileFragmentManager(activityProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ProfileFragmentManager> create(ProfileModule module, Provider<Activity> activityProvider) {
    return new ProfileModule_ProvideProfileFragmentManagerFactory(module, activityProvider);
  }
}
