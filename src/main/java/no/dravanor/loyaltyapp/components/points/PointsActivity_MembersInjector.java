/*
 * Fills PointsActivity's three injected fields from providers. The constructor, or the static
 * create factory that only forwards its arguments, stores a supertype injector plus one provider
 * per field. injectMembers first lets the supertype injector fill inherited members. It then pulls
 * one value from each provider into navigationActivityDelegate, errorMessageFactory and
 * moneyFormatter.
 */
package no.dravanor.loyaltyapp.components.points;

import android.view.View;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.common.ui.MoneyFormatter;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegate;
import no.dravanor.loyaltyapp.components.mvp.lce.MvpLceActivity;
import no.dravanor.loyaltyapp.components.networking2.error.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.points.api.rro.PointRRO;

public final class PointsActivity_MembersInjector implements MembersInjector<PointsActivity> {
  /**
   * Handles members declared on MvpLceActivity, which injectMembers sets before this class's own
   * fields.
   */
  private final MembersInjector<MvpLceActivity<View, PointRRO, PointsView, PointsPresenter>> supertypeInjector;
  private final Provider<MainNavigationActivityDelegate> navigationActivityDelegateProvider;
  private final Provider<ErrorMessageFactory> errorMessageFactoryProvider;
  private final Provider<MoneyFormatter> moneyFormatterProvider;

  public PointsActivity_MembersInjector(
      MembersInjector<MvpLceActivity<View, PointRRO, PointsView, PointsPresenter>> supertypeInjector,
      Provider<MainNavigationActivityDelegate> navigationActivityDelegateProvider,
      Provider<ErrorMessageFactory> errorMessageFactoryProvider,
      Provider<MoneyFormatter> moneyFormatterProvider) {
    // These null checks are Java assert statements, so they only run when assertions are enabled.
    // Otherwise a null provider goes unnoticed until injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert navigationActivityDelegateProvider != null;
    this.navigationActivityDelegateProvider = navigationActivityDelegateProvider;
    assert errorMessageFactoryProvider != null;
    this.errorMessageFactoryProvider = errorMessageFactoryProvider;
    assert moneyFormatterProvider != null;
    this.moneyFormatterProvider = moneyFormatterProvider;
  }

  @Override
  public void injectMembers(PointsActivity instance) {
    // A null activity is rejected up front with a descriptive NullPointerException, before any
    // injector or provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each provider is queried on every injectMembers call, so whether instances are shared
    // depends on how the providers were built.
    instance.navigationActivityDelegate = navigationActivityDelegateProvider.get();
    instance.errorMessageFactory = errorMessageFactoryProvider.get();
    instance.moneyFormatter = moneyFormatterProvider.get();
  }

  public static MembersInjector<PointsActivity> create(
      MembersInjector<MvpLceActivity<View, PointRRO, PointsView, PointsPresenter>> supertypeInjector,
      Provider<MainNavigationActivityDelegate> navigationActivityDelegateProvider,
      Provider<ErrorMessageFactory> errorMessageFactoryProvider,
      Provider<MoneyFormatter> moneyFormatterProvider) {
    return new PointsActivity_MembersInjector(supertypeInjector, navigationActivityDelegateProvider, errorMessageFactoryProvider, moneyFormatterProvider);
  }
}
