/*
 * Provider that builds a new Analytics on every get call around a Tracker taken from the given
 * tracker provider.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.analytics.mixpanel.tracker.Tracker;
import no.dravanor.loyaltyapp.snapdrive.Analytics;

public final class ApplicationModule_ProvideAnalyticsFactory implements Factory<Analytics> {
  private final ApplicationModule module;
  private final Provider<Tracker> trackerProvider;

  /**
   * The asserts catch a null argument only when assertions are enabled; otherwise the null is
   * stored and the first get fails.
   */
  public ApplicationModule_ProvideAnalyticsFactory(ApplicationModule module, Provider<Tracker> trackerProvider) {
    assert module != null;
    this.module = module;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public Analytics get() {
    // The tracker provider runs first, so any exception it throws surfaces before provideAnalytics
    // runs; a null result becomes a NullPointerException.
    Analytics provided = module.provideAnalytics(trackerProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Analytics> create(ApplicationModule module, Provider<Tracker> trackerProvider) {
    return new ApplicationModule_ProvideAnalyticsFactory(module, trackerProvider);
  }
}
