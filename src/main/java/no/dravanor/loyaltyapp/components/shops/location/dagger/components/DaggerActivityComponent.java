/*
 * Wires the shop screen's objects for one activity: the Builder takes an ActivityModule and the
 * parent ApplicationComponent, initialize turns them into providers, and the two inject methods
 * and presenter draw from those providers. Providers backed by the parent ask the
 * ApplicationComponent again on every get. Providers backed by the module call the matching
 * ActivityModule method on every get. Only the MapController provider keeps its first result. All
 * fields are set once during construction and are not reassigned after build returns.
 */
package no.dravanor.loyaltyapp.components.shops.location.dagger.components;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.analytics.core.ShopsLocationAnalytics;
import no.dravanor.loyaltyapp.components.common.ui.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegate;
import no.dravanor.loyaltyapp.components.shops.location.CenterLocationCorrection;
import no.dravanor.loyaltyapp.components.shops.location.Config;
import no.dravanor.loyaltyapp.components.shops.location.IntentBuilder;
import no.dravanor.loyaltyapp.components.shops.location.ListMapViewManager;
import no.dravanor.loyaltyapp.components.shops.location.LocationChecker;
import no.dravanor.loyaltyapp.components.shops.location.MapController;
import no.dravanor.loyaltyapp.components.shops.location.MapMarkersFactory;
import no.dravanor.loyaltyapp.components.shops.location.RouteNavigator;
import no.dravanor.loyaltyapp.components.shops.location.ShopCollectionActivity;
import no.dravanor.loyaltyapp.components.shops.location.ShopCollectionActivity_MembersInjector;
import no.dravanor.loyaltyapp.components.shops.location.ShopCollectionMapDetailsFragment;
import no.dravanor.loyaltyapp.components.shops.location.ShopCollectionMapDetailsFragment_MembersInjector;
import no.dravanor.loyaltyapp.components.shops.location.ShopCollectionPresenter;
import no.dravanor.loyaltyapp.components.shops.location.api.ShopsManager;
import no.dravanor.loyaltyapp.components.shops.location.dagger.modules.ActivityModule;
import no.dravanor.loyaltyapp.components.shops.location.dagger.modules.ActivityModule_ProvideCenterLocationCorrectionFactory;
import no.dravanor.loyaltyapp.components.shops.location.dagger.modules.ActivityModule_ProvideIntentBuilderFactory;
import no.dravanor.loyaltyapp.components.shops.location.dagger.modules.ActivityModule_ProvideLocationCheckerFactory;
import no.dravanor.loyaltyapp.components.shops.location.dagger.modules.ActivityModule_ProvideMainNavigationActivityDelegateFactory;
import no.dravanor.loyaltyapp.components.shops.location.dagger.modules.ActivityModule_ProvideMapControllerFactory;
import no.dravanor.loyaltyapp.components.shops.location.dagger.modules.ActivityModule_ProvideMapMarkersFactoryFactory;
import no.dravanor.loyaltyapp.components.shops.location.dagger.modules.ActivityModule_ProvideRouteNavigatorFactory;
import no.dravanor.loyaltyapp.components.shops.location.dagger.modules.ActivityModule_ProvideShopCollectionPresenterFactory;
import no.dravanor.loyaltyapp.components.shops.location.dagger.modules.ActivityModule_ProvideSingleLocationZoomLevelFactory;
import no.dravanor.loyaltyapp.components.shops.location.dagger.modules.ActivityModule_ProvideViewManagerFactory;

/**
 * Per-activity graph of the shop screen; ShopsManager, analytics, the error message factory and
 * Config come from the parent ApplicationComponent. The MapController is scoped to this component,
 * so the activity (which hands it the shops) and its map fragment (which draws them) share one.
 */
public final class DaggerActivityComponent implements ActivityComponent {

    /**
     * The first four providers read from the parent component; every provider after them wraps an
     * ActivityModule method.
     */
    private Provider<Config> getConfigProvider;
    private Provider<ShopsManager> getShopsManagerProvider;
    private Provider<ShopsLocationAnalytics> getAnalyticsProvider;
    private Provider<ErrorMessageFactory> getErrorMessageFactoryProvider;
    private Provider<MainNavigationActivityDelegate> provideMainNavigationActivityDelegateProvider;
    private Provider<LocationChecker> provideLocationCheckerProvider;
    private Provider<ListMapViewManager> provideViewManagerProvider;
    private Provider<CenterLocationCorrection> provideCenterLocationCorrectionProvider;
    private Provider<MapMarkersFactory> provideMapMarkersFactoryProvider;
    private Provider<Integer> provideSingleLocationZoomLevelProvider;
    /**
     * Holds a ScopedProvider, so every get on this component instance returns the MapController
     * built by the first get; a separately built component gets its own.
     */
    private Provider<MapController> provideMapControllerProvider;
    private Provider<IntentBuilder> provideIntentBuilderProvider;
    private Provider<RouteNavigator> provideRouteNavigatorProvider;
    private Provider<ShopCollectionPresenter> provideShopCollectionPresenterProvider;
    /**
     * Used only by the two inject methods, which set the injected members of the activity and the
     * fragment from the providers above.
     */
    private MembersInjector<ShopCollectionActivity> shopCollectionActivityMembersInjector;
    private MembersInjector<ShopCollectionMapDetailsFragment> shopCollectionMapDetailsFragmentMembersInjector;

    /**
     * Private so that instances come only from Builder.build, which has already checked both
     * parts; the assert itself runs only when assertions are enabled.
     */
    private DaggerActivityComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each create call receives the provider fields as they stand at that moment,
     * so a provider must be assigned before any later line passes it on, or a null would be
     * captured.
     */
    private void initialize(final Builder builder) {

        // Wraps the parent's getConfig; a null from the parent throws NullPointerException at the
        // first get instead of being handed on.
        this.getConfigProvider = new Factory<Config>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public Config get() {
                Config provided = applicationComponent.getConfig();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        // Same pattern as the Config provider; the presenter factory is its only user in this
        // component.
        this.getShopsManagerProvider = new Factory<ShopsManager>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public ShopsManager get() {
                ShopsManager provided = applicationComponent.getShopsManager();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        // Also used only by the presenter factory.
        this.getAnalyticsProvider = new Factory<ShopsLocationAnalytics>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public ShopsLocationAnalytics get() {
                ShopsLocationAnalytics provided = applicationComponent.getAnalytics();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        // Used only by the activity's members injector.
        this.getErrorMessageFactoryProvider = new Factory<ErrorMessageFactory>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public ErrorMessageFactory get() {
                ErrorMessageFactory provided = applicationComponent.getErrorMessageFactory();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        // The delegate and the location checker on the next line both take the Config provider, so
        // each of them reads Config from the parent when it is created.
        this.provideMainNavigationActivityDelegateProvider = ActivityModule_ProvideMainNavigationActivityDelegateFactory.create(builder.activityModule, getConfigProvider);

        this.provideLocationCheckerProvider = ActivityModule_ProvideLocationCheckerFactory.create(builder.activityModule, getConfigProvider);

        this.provideViewManagerProvider = ActivityModule_ProvideViewManagerFactory.create(builder.activityModule);

        this.provideCenterLocationCorrectionProvider = ActivityModule_ProvideCenterLocationCorrectionFactory.create(builder.activityModule);

        this.provideMapMarkersFactoryProvider = ActivityModule_ProvideMapMarkersFactoryFactory.create(builder.activityModule);

        this.provideSingleLocationZoomLevelProvider = ActivityModule_ProvideSingleLocationZoomLevelFactory.create(builder.activityModule);

        // The factory's three inputs are read only on the first get, because ScopedProvider caches
        // that result; the activity's and fragment's injectors both receive this same wrapper.
        this.provideMapControllerProvider = ScopedProvider.create(ActivityModule_ProvideMapControllerFactory.create(builder.activityModule, provideCenterLocationCorrectionProvider, provideMapMarkersFactoryProvider, provideSingleLocationZoomLevelProvider));

        this.provideIntentBuilderProvider = ActivityModule_ProvideIntentBuilderFactory.create(builder.activityModule);

        // The navigator gets the unscoped IntentBuilder provider, so building it calls
        // provideIntentBuilder separately from the call made for the activity's own IntentBuilder
        // field.
        this.provideRouteNavigatorProvider = ActivityModule_ProvideRouteNavigatorFactory.create(builder.activityModule, provideIntentBuilderProvider);

        // Not wrapped in ScopedProvider, so each presenter() call runs the module method again
        // with a ShopsManager and analytics fetched anew from the parent.
        this.provideShopCollectionPresenterProvider = ActivityModule_ProvideShopCollectionPresenterFactory.create(builder.activityModule, getShopsManagerProvider, getAnalyticsProvider);

        // Arguments follow the injector's create signature, not the field order here; the noOp
        // first argument means no superclass members are injected.
        this.shopCollectionActivityMembersInjector = ShopCollectionActivity_MembersInjector.create(
                MembersInjectors.noOp(),
                provideMainNavigationActivityDelegateProvider,
                provideLocationCheckerProvider,
                provideViewManagerProvider,
                getErrorMessageFactoryProvider,
                provideMapControllerProvider,
                provideRouteNavigatorProvider,
                provideIntentBuilderProvider);

        // The fragment only receives the map controller, through the same scoped provider the
        // activity uses.
        this.shopCollectionMapDetailsFragmentMembersInjector = ShopCollectionMapDetailsFragment_MembersInjector.create(
                MembersInjectors.noOp(), provideMapControllerProvider);
    }

    @Override
    public void inject(ShopCollectionActivity shopCollectionActivity) {
        shopCollectionActivityMembersInjector.injectMembers(shopCollectionActivity);
    }

    @Override
    public void inject(ShopCollectionMapDetailsFragment shopCollectionMapDetailsFragment) {
        shopCollectionMapDetailsFragmentMembersInjector.injectMembers(shopCollectionMapDetailsFragment);
    }

    /**
     * Callers that need one presenter across calls must keep the returned object, since a second
     * call asks the module again.
     */
    @Override
    public ShopCollectionPresenter presenter() {
        return provideShopCollectionPresenterProvider.get();
    }

    /**
     * Both parts are required: the setters reject null at once, and build rejects a part that was
     * never set. Setting a part twice keeps the last value.
     */
    public static final class Builder {
        private ActivityModule activityModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public ActivityComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException("activityModule must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException("applicationComponent must be set");
            }
            return new DaggerActivityComponent(this);
        }

        public Builder activityModule(ActivityModule activityModule) {
            if (activityModule == null) {
                throw new NullPointerException("activityModule");
            }
            this.activityModule = activityModule;
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            if (applicationComponent == null) {
                throw new NullPointerException("applicationComponent");
            }
            this.applicationComponent = applicationComponent;
            return this;
        }
    }
}
