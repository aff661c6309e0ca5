/*
 * Provider that builds a new Tracker on every get call from the application context and the
 * mixpanel_token setting read through ApplicationModule.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.modules;

import dagger.internal.Factory;

import no.dravanor.loyaltyapp.components.analytics.mixpanel.tracker.Tracker;

public final class ApplicationModule_ProvideTrackerFactory implements Factory<Tracker> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideTrackerFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Tracker get() {
    // provideTracker reads ApplicationModule's static App at call time, so the App used is the one
    // from the module built most recently.
    Tracker provided = module.provideTracker();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Tracker> create(ApplicationModule module) {
    return new ApplicationModule_ProvideTrackerFactory(module);
  }
}
