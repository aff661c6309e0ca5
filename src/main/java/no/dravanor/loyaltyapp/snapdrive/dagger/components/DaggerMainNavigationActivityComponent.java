/*
 * Builds a per-activity graph that turns an ActivityModule and an ApplicationComponent into a
 * MainNavigationActivityDelegate, and injects that delegate into a WebViewActivity. Activity-level
 * objects come from the activity and main navigation modules. The navigation list and session
 * provider are pulled from the application component through two small bridge factories. The chain
 * runs from the list, activity and session into an action list provider, an executor and a
 * selector, then into MainNavigation, then into the delegate. No provider here is wrapped in
 * ScopedProvider, so every get() re-runs the whole chain of module methods.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.components;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigation;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegate;
import no.dravanor.loyaltyapp.components.identity.core.AuthenticationNavigator;
import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;
import no.dravanor.loyaltyapp.snapdrive.NavigationList;
import no.dravanor.loyaltyapp.snapdrive.WebViewActivity;
import no.dravanor.loyaltyapp.snapdrive.WebViewActivity_MembersInjector;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.ActivityModule;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.ActivityModule_ProvideActivityFactory;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.ActivityModule_ProvideAppCompatActivityFactory;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.MainNavigationModule;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.MainNavigationModule_ProvideActionExecutorFactory;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.MainNavigationModule_ProvideActionListProviderFactory;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.MainNavigationModule_ProvideActionSelectorFactory;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.MainNavigationModule_ProvideAuthenticationNavigatorFactory;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.MainNavigationModule_ProvideMainNavigationActivityDelegateFactory;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.MainNavigationModule_ProvideMainNavigationFactory;

public final class DaggerMainNavigationActivityComponent
    implements MainNavigationActivityComponent {
  private Provider<AppCompatActivity> provideAppCompatActivityProvider;
  /**
   * Bridges to the application component rather than to a module.
   */
  private Provider<NavigationList> getNavigationListProvider;
  private Provider<MainNavigation.ActionListProvider> provideActionListProvider;
  private Provider<Activity> provideActivityProvider;
  private Provider<SessionProvider> getSessionProvider;
  private Provider<AuthenticationNavigator> provideAuthenticationNavigatorProvider;
  private Provider<MainNavigation.ActionExecutor> provideActionExecutorProvider;
  private Provider<MainNavigation.ActionSelector> provideActionSelectorProvider;
  private Provider<MainNavigation> provideMainNavigationProvider;
  private Provider<MainNavigationActivityDelegate> provideMainNavigationActivityDelegateProvider;
  /**
   * Assigned last in initialize() because it takes the delegate provider.
   */
  private MembersInjector<WebViewActivity> webViewActivityMembersInjector;

  /**
   * Reached only through Builder.build(), once both required inputs are present.
   */
  private DaggerMainNavigationActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Steps are ordered so that every provider is assigned before a later factory receives it. For
   * example, the activity provider comes before the navigator, executor and selector, all of which
   * take it.
   */
  private void initialize(final Builder builder) {

    this.provideAppCompatActivityProvider =
        ActivityModule_ProvideAppCompatActivityFactory.create(builder.activityModule);

    // Copies the application component into a final field now, so later calls to the builder's
    // applicationComponent setter do not change this graph. Each get() asks the component again;
    // with DaggerApplicationComponent, that returns its one cached list.
    this.getNavigationListProvider = new Factory<NavigationList>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public NavigationList get() {
        NavigationList provided = applicationComponent.getNavigationList();
        // Turns a null from the application component into an immediate NullPointerException
        // instead of passing null on to the action list provider.
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.provideActionListProvider =
        MainNavigationModule_ProvideActionListProviderFactory.create(
            builder.mainNavigationModule, getNavigationListProvider);

    this.provideActivityProvider =
        ActivityModule_ProvideActivityFactory.create(builder.activityModule);

    // Uses the same bridge pattern for the session provider, which the action executor needs.
    this.getSessionProvider = new Factory<SessionProvider>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SessionProvider get() {
        SessionProvider provided = applicationComponent.getSessionProvider();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Built from the plain Activity, not the AppCompatActivity; both come from the same activity
    // module.
    this.provideAuthenticationNavigatorProvider =
        MainNavigationModule_ProvideAuthenticationNavigatorFactory.create(
            builder.mainNavigationModule, provideActivityProvider);

    // The executor takes three providers that must already be assigned: the activity, the session
    // bridge and the authentication navigator.
    this.provideActionExecutorProvider =
        MainNavigationModule_ProvideActionExecutorFactory.create(
            builder.mainNavigationModule,
            provideActivityProvider,
            getSessionProvider,
            provideAuthenticationNavigatorProvider);

    this.provideActionSelectorProvider =
        MainNavigationModule_ProvideActionSelectorFactory.create(
            builder.mainNavigationModule, provideActivityProvider);

    // Combines the list provider, executor and selector. Because none of them is cached, each
    // get() resolves all three again.
    this.provideMainNavigationProvider =
        MainNavigationModule_ProvideMainNavigationFactory.create(
            builder.mainNavigationModule,
            provideActionListProvider,
            provideActionExecutorProvider,
            provideActionSelectorProvider);

    // The end of the chain, built from the AppCompatActivity and MainNavigation. Both
    // getActivityDelegate() and injection draw from this provider, and nothing caches it, so each
    // draw calls the module again.
    this.provideMainNavigationActivityDelegateProvider =
        MainNavigationModule_ProvideMainNavigationActivityDelegateFactory.create(
            builder.mainNavigationModule,
            provideAppCompatActivityProvider,
            provideMainNavigationProvider);

    // The no-op injector covers supertypes, which receive nothing; WebViewActivity's own injected
    // members come from the delegate provider.
    this.webViewActivityMembersInjector =
        WebViewActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideMainNavigationActivityDelegateProvider);
  }

  /**
   * Fills the activity's injected members. It must run before the activity uses them, since
   * nothing sets them at construction.
   */
  @Override
  public void inject(WebViewActivity activity) {
    webViewActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Each call runs the module chain again and returns the delegate the module produces.
   */
  @Override
  public MainNavigationActivityDelegate getActivityDelegate() {
    return provideMainNavigationActivityDelegateProvider.get();
  }

  /**
   * mainNavigationModule has no setter, so build() always uses a fresh MainNavigationModule.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private MainNavigationModule mainNavigationModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks activityModule first, then fills in the default module, then checks
     * applicationComponent. A missing component therefore throws after the default module has
     * already been stored on the builder.
     */
    public MainNavigationActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (mainNavigationModule == null) {
        this.mainNavigationModule = new MainNavigationModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerMainNavigationActivityComponent(this);
    }

    /**
     * Null is rejected here with a NullPointerException; leaving the module unset fails later in
     * build() with an IllegalStateException.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * Also required, because the graph reads the navigation list and session provider from this
     * component.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
