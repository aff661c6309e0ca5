/*
 * Builds the application-wide object graph once, when build() runs, by chaining module factories
 * into providers that are kept in fields. initialize() wires the providers in dependency order.
 * The application context feeds the session provider, which feeds the navigation list, which in
 * turn feeds the post-authentication and post-logout steps. The tracker, session provider,
 * navigation delegate factory and HTTP client feed the feature configs. Providers wrapped in
 * ScopedProvider create their object on the first get() and return that same object afterwards;
 * the others call their module method on every get(). Each interface getter is a single get() on
 * one of these providers.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.components;

import android.content.Context;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.analytics.mixpanel.tracker.Tracker;
import no.dravanor.loyaltyapp.components.articles.Config;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegateFactory;
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationOperation;
import no.dravanor.loyaltyapp.components.identity.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.identity.core.AuthenticationNavigatorFactory;
import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;
import no.dravanor.loyaltyapp.snapdrive.Analytics;
import no.dravanor.loyaltyapp.snapdrive.App;
import no.dravanor.loyaltyapp.snapdrive.NavigationList;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.ApplicationModule;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.ApplicationModule_ProvideAnalyticsFactory;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.ApplicationModule_ProvideApplicationContextFactory;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.ApplicationModule_ProvideApplicationFactory;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.ApplicationModule_ProvideMainNavigationActivityDelegateFactoryFactory;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.ApplicationModule_ProvideNavigationListFactory;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.ApplicationModule_ProvideOkHttpClientFactory;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.ApplicationModule_ProvideSessionProviderFactory;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.ApplicationModule_ProvideTrackerFactory;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.ArticlesModule;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.ArticlesModule_ProvideConfigFactory;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.CouponsModule;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.CouponsModule_ProvideConfigFactory;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.IdentityModule;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.IdentityModule_ProvideAuthenticationNavigatorFactoryFactory;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.IdentityModule_ProvideConfigFactory;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.IdentityModule_ProvidePostAuthenticationOperationFactory;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.IdentityModule_ProvidePostLogoutOperationFactory;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.PointsModule;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.PointsModule_ProvideConfigFactory;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.ShopsLocationModule;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.ShopsLocationModule_ProvideShopsLocationConfigFactory;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.WelcomeModule;
import no.dravanor.loyaltyapp.snapdrive.dagger.modules.WelcomeModule_ProvideConfigFactory;

import okhttp3.OkHttpClient;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<App> provideApplicationProvider;
  private Provider<Context> provideApplicationContextProvider;
  private Provider<NavigationList> provideNavigationListProvider;
  /**
   * Scoped: one SessionProvider per component, shared by the navigation list, by the articles,
   * coupons and points configs, and by getSessionProvider().
   */
  private Provider<SessionProvider> provideSessionProvider;
  /**
   * Scoped: one OkHttpClient is handed to every feature config except welcome.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  /**
   * Scoped tracker, shared by analytics and by the articles, coupons, identity and shops-location
   * configs.
   */
  private Provider<Tracker> provideTrackerProvider;
  private Provider<Analytics> provideAnalyticsProvider;
  /**
   * Unscoped, so each get() calls the identity module again, and the articles and coupons configs
   * each trigger their own call.
   */
  private Provider<AuthenticationNavigatorFactory> provideAuthenticationNavigatorFactoryProvider;
  /**
   * Unscoped, like the post-logout provider; both are built on the one scoped navigation list, so
   * repeated calls share that list.
   */
  private Provider<PostAuthenticationOperation> providePostAuthenticationOperationProvider;
  /**
   * Scoped delegate factory, shared by the articles, coupons, identity, points and shops-location
   * configs.
   */
  private Provider<MainNavigationActivityDelegateFactory>
      provideMainNavigationActivityDelegateFactoryProvider;
  /**
   * The articles, coupons, identity, welcome and points config providers are unscoped, so each
   * getter call runs the module again, while the objects fed in from scoped providers stay the
   * same.
   */
  private Provider<Config> provideArticlesConfigProvider;
  private Provider<no.dravanor.loyaltyapp.components.coupons.Config> provideCouponsConfigProvider;
  private Provider<PostLogoutOperation> providePostLogoutOperationProvider;
  private Provider<no.dravanor.loyaltyapp.components.identity.Config> provideIdentityConfigProvider;
  private Provider<no.dravanor.loyaltyapp.components.welcome.Config> provideWelcomeConfigProvider;
  private Provider<no.dravanor.loyaltyapp.components.points.Config> providePointsConfigProvider;
  /**
   * Scoped, unlike the other configs: getShopsLocationConfig() returns the same object on every
   * call.
   */
  private Provider<no.dravanor.loyaltyapp.components.shops.location.Config> provideShopsLocationConfigProvider;

  /**
   * Only Builder.build() calls this, after it has checked or defaulted every module; the assert
   * runs only when assertions are enabled.
   */
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory is handed the provider fields as they stand at that moment,
   * so a field must be assigned before any later step passes it on. Moving a step above its
   * dependency would pass null into that factory.
   */
  private void initialize(final Builder builder) {
    this.provideApplicationProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));

    // Assigned before the session provider, which is its only consumer in this graph.
    this.provideApplicationContextProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));

    // Needs the context provider above. Wrapping it in ScopedProvider means every consumer
    // receives the same SessionProvider object.
    this.provideSessionProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideSessionProviderFactory.create(
                builder.applicationModule, provideApplicationContextProvider));

    // Built from the scoped session provider, so it must come after it. Its own scoping gives the
    // post-authentication and post-logout steps one shared list.
    this.provideNavigationListProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideNavigationListFactory.create(
                builder.applicationModule, provideSessionProvider));

    // Needs only the module, so its one placement rule is to come before the feature configs that
    // take it.
    this.provideOkHttpClientProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideOkHttpClientFactory.create(builder.applicationModule));

    this.provideTrackerProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideTrackerFactory.create(builder.applicationModule));

    // Depends on the tracker provider assigned just above. Because both are scoped, getAnalytics()
    // and the configs use one tracker.
    this.provideAnalyticsProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideAnalyticsFactory.create(
                builder.applicationModule, provideTrackerProvider));

    // Not wrapped in ScopedProvider, so each consumer's get() calls the identity module afresh.
    this.provideAuthenticationNavigatorFactoryProvider =
        IdentityModule_ProvideAuthenticationNavigatorFactoryFactory.create(
            builder.identityModule);

    // Built on the scoped navigation list; getPostAuthenticationOperation() runs the module method
    // on each call.
    this.providePostAuthenticationOperationProvider =
        IdentityModule_ProvidePostAuthenticationOperationFactory.create(
            builder.identityModule, provideNavigationListProvider);

    // Scoped and needs only the module. It must exist before the config steps below, all of which
    // take it except welcome.
    this.provideMainNavigationActivityDelegateFactoryProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideMainNavigationActivityDelegateFactoryFactory.create(
                builder.applicationModule));

    // The articles and coupons configs are wired from the same five shared providers in the same
    // order. For example, two getArticlesConfig() calls run the module twice, yet both draw the
    // one cached Tracker and OkHttpClient.
    this.provideArticlesConfigProvider =
        ArticlesModule_ProvideConfigFactory.create(
            builder.articlesModule,
            provideTrackerProvider,
            provideSessionProvider,
            provideMainNavigationActivityDelegateFactoryProvider,
            provideAuthenticationNavigatorFactoryProvider,
            provideOkHttpClientProvider);

    this.provideCouponsConfigProvider =
        CouponsModule_ProvideConfigFactory.create(
            builder.couponsModule,
            provideTrackerProvider,
            provideSessionProvider,
            provideMainNavigationActivityDelegateFactoryProvider,
            provideAuthenticationNavigatorFactoryProvider,
            provideOkHttpClientProvider);

    // Must precede the identity config, which takes both this provider and the post-authentication
    // provider.
    this.providePostLogoutOperationProvider =
        IdentityModule_ProvidePostLogoutOperationFactory.create(
            builder.identityModule, provideNavigationListProvider);

    this.provideIdentityConfigProvider =
        IdentityModule_ProvideConfigFactory.create(
            builder.identityModule,
            provideTrackerProvider,
            providePostAuthenticationOperationProvider,
            providePostLogoutOperationProvider,
            provideMainNavigationActivityDelegateFactoryProvider,
            provideOkHttpClientProvider);

    // The welcome config takes nothing but its module, so it shares no provider with the other
    // configs.
    this.provideWelcomeConfigProvider =
            WelcomeModule_ProvideConfigFactory.create(
                    builder.welcomeModule);

    // The points config uses the delegate factory, the session provider and the HTTP client, but
    // no tracker.
    this.providePointsConfigProvider =
            PointsModule_ProvideConfigFactory.create(
                    builder.pointsModule,
                    provideMainNavigationActivityDelegateFactoryProvider,
                    provideSessionProvider,
                    provideOkHttpClientProvider);

    // The only config provider wrapped in ScopedProvider. Its module method runs on the first
    // getShopsLocationConfig(), and that result is reused afterwards.
    this.provideShopsLocationConfigProvider =
            ScopedProvider.create(
                    ShopsLocationModule_ProvideShopsLocationConfigFactory.create(
                            builder.shopsLocationModule,
                            provideTrackerProvider,
                            provideMainNavigationActivityDelegateFactoryProvider,
                            provideOkHttpClientProvider));
  }

  /**
   * The first call resolves the session provider (and, through it, the context) and then the list;
   * later calls return the cached list.
   */
  @Override
  public NavigationList getNavigationList() {
    return provideNavigationListProvider.get();
  }

  @Override
  public Analytics getAnalytics() {
    return provideAnalyticsProvider.get();
  }

  @Override
  public SessionProvider getSessionProvider() {
    return provideSessionProvider.get();
  }

  /**
   * Unscoped, so each call runs the identity module again against the one cached navigation list.
   */
  @Override
  public PostAuthenticationOperation getPostAuthenticationOperation() {
    return providePostAuthenticationOperationProvider.get();
  }

  @Override
  public Config getArticlesConfig() {
    return provideArticlesConfigProvider.get();
  }

  @Override
  public no.dravanor.loyaltyapp.components.coupons.Config getCouponsConfig() {
    return provideCouponsConfigProvider.get();
  }

  @Override
  public no.dravanor.loyaltyapp.components.identity.Config getIdentityConfig() {
    return provideIdentityConfigProvider.get();
  }

  @Override
  public no.dravanor.loyaltyapp.components.welcome.Config getWelcomeConfig() {
    return provideWelcomeConfigProvider.get();
  }

  @Override
  public no.dravanor.loyaltyapp.components.points.Config getPointsConfig() {
    return providePointsConfigProvider.get();
  }

  @Override
  public no.dravanor.loyaltyapp.components.shops.location.Config getShopsLocationConfig() {
    return provideShopsLocationConfigProvider.get();
  }

  /**
   * Collects the modules for a component. build() can be called more than once; each call makes a
   * separate component with its own scoped caches but the same module objects.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;
    private ArticlesModule articlesModule;
    private CouponsModule couponsModule;
    private IdentityModule identityModule;
    private WelcomeModule welcomeModule;
    private PointsModule pointsModule;
    private ShopsLocationModule shopsLocationModule;

    private Builder() {}

    /**
     * Only applicationModule is required. The other six modules have no setters, so build() always
     * creates them with their no-argument constructors.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException("applicationModule must be set");
      }
      if (articlesModule == null) {
        this.articlesModule = new ArticlesModule();
      }
      if (couponsModule == null) {
        this.couponsModule = new CouponsModule();
      }
      if (identityModule == null) {
        this.identityModule = new IdentityModule();
      }
      if (welcomeModule == null) {
        this.welcomeModule = new WelcomeModule();
      }
      if (pointsModule == null) {
        this.pointsModule = new PointsModule();
      }
      if (shopsLocationModule == null) {
        this.shopsLocationModule = new ShopsLocationModule();
      }
      // Hands the builder itself to the constructor, which reads the module fields during
      // initialize().
      return new DaggerApplicationComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException. Never calling this method makes build()
     * fail with an IllegalStateException instead.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }
  }
}
