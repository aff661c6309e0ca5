/*
 * Provider that reads the module's activity, typed as AppCompatActivity, on every get call; it is
 * the same instance the Activity provider returns for that module.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.modules;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;

public final class ActivityModule_ProvideAppCompatActivityFactory implements Factory<AppCompatActivity> {
  private final ActivityModule module;

  public ActivityModule_ProvideAppCompatActivityFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AppCompatActivity get() {
    AppCompatActivity provided = module.provideAppCompatActivity();
    // A module built with a null activity fails here with NullPointerException.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AppCompatActivity> create(ActivityModule module) {
    return new ActivityModule_ProvideAppCompatActivityFactory(module);
  }
}
