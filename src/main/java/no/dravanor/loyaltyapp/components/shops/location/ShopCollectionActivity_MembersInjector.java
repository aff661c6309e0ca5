/*
 * Fills the injected fields of ShopCollectionActivity from providers. injectMembers first runs the
 * base activity's injector so the inherited fields are filled. It then assigns each of the
 * activity's own fields from its matching provider, calling get once per field on every injection,
 * so whether instances are shared depends on each provider's scope. The constructor and the static
 * create factory take the same arguments in the same order.
 */
package no.dravanor.loyaltyapp.components.shops.location;

import android.widget.FrameLayout;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.common.ui.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegate;
import no.dravanor.loyaltyapp.components.mvp.lce.MvpLceActivity;
import no.dravanor.loyaltyapp.components.shops.location.api.rro.ShopRRO;

public final class ShopCollectionActivity_MembersInjector
        implements MembersInjector<ShopCollectionActivity> {
  /**
   * Injector for the fields declared by the MvpLceActivity base class; it runs before this class
   * assigns its own fields.
   */
  private final MembersInjector<MvpLceActivity<FrameLayout, List<ShopRRO>, ShopCollectionView, ShopCollectionPresenter>>
      supertypeInjector;
  /**
   * One provider per injected activity field; for example, markersUpdaterProvider fills the
   * markersUpdater field, whose type is MapController.
   */
  private final Provider<MainNavigationActivityDelegate> navigationDelegateProvider;
  private final Provider<LocationChecker> locationCheckerProvider;
  private final Provider<ListMapViewManager> viewManagerProvider;
  private final Provider<ErrorMessageFactory> errorMessageFactoryProvider;
  private final Provider<MapController> markersUpdaterProvider;
  private final Provider<RouteNavigator> routeNavigatorProvider;
  private final Provider<IntentBuilder> intentBuilderProvider;

  public ShopCollectionActivity_MembersInjector(
      MembersInjector<MvpLceActivity<FrameLayout, List<ShopRRO>, ShopCollectionView, ShopCollectionPresenter>>
          supertypeInjector,
      Provider<MainNavigationActivityDelegate> navigationDelegateProvider,
      Provider<LocationChecker> locationCheckerProvider,
      Provider<ListMapViewManager> viewManagerProvider,
      Provider<ErrorMessageFactory> errorMessageFactoryProvider,
      Provider<MapController> markersUpdaterProvider,
      Provider<RouteNavigator> routeNavigatorProvider,
      Provider<IntentBuilder> intentBuilderProvider) {
    // These asserts check for null only when assertions are enabled; otherwise a null provider
    // fails later, during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert navigationDelegateProvider != null;
    this.navigationDelegateProvider = navigationDelegateProvider;
    assert locationCheckerProvider != null;
    this.locationCheckerProvider = locationCheckerProvider;
    assert viewManagerProvider != null;
    this.viewManagerProvider = viewManagerProvider;
    assert errorMessageFactoryProvider != null;
    this.errorMessageFactoryProvider = errorMessageFactoryProvider;
    assert markersUpdaterProvider != null;
    this.markersUpdaterProvider = markersUpdaterProvider;
    assert routeNavigatorProvider != null;
    this.routeNavigatorProvider = routeNavigatorProvider;
    assert intentBuilderProvider != null;
    this.intentBuilderProvider = intentBuilderProvider;
  }

  @Override
  public void injectMembers(ShopCollectionActivity instance) {
    // A null activity is rejected up front instead of failing partway through the assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class fields are filled first, before the activity's own fields.
    supertypeInjector.injectMembers(instance);
    // These assignments need package access to the fields, which is why the matching activity
    // fields have no private modifier.
    instance.navigationDelegate = navigationDelegateProvider.get();
    instance.locationChecker = locationCheckerProvider.get();
    instance.viewManager = viewManagerProvider.get();
    instance.errorMessageFactory = errorMessageFactoryProvider.get();
    instance.markersUpdater = markersUpdaterProvider.get();
    instance.routeNavigator = routeNavigatorProvider.get();
    instance.intentBuilder = intentBuilderProvider.get();
  }

  /**
   * Static factory that passes its arguments unchanged to the constructor.
   */
  public static MembersInjector<ShopCollectionActivity> create(
      MembersInjector<MvpLceActivity<FrameLayout, List<ShopRRO>, ShopCollectionView, ShopCollectionPresenter>>
          supertypeInjector,
      Provider<MainNavigationActivityDelegate> navigationDelegateProvider,
      Provider<LocationChecker> locationCheckerProvider,
      Provider<ListMapViewManager> viewManagerProvider,
      Provider<ErrorMessageFactory> errorMessageFactoryProvider,
      Provider<MapController> markersUpdaterProvider,
      Provider<RouteNavigator> routeNavigatorProvider,
      Provider<IntentBuilder> intentBuilderProvider) {
    return new ShopCollectionActivity_MembersInjector(
        supertypeInjector,
        navigationDelegateProvider,
        locationCheckerProvider,
        viewManagerProvider,
        errorMessageFactoryProvider,
        markersUpdaterProvider,
        routeNavigatorProvider,
        intentBuilderProvider);
  }
}
