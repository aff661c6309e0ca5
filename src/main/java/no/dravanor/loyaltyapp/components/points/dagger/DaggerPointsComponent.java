/*
 * Builds the points screen's graph on top of an ApplicationComponent and a PointsModule. Shared
 * objects are not rebuilt here: anonymous Factory adapters call the matching ApplicationComponent
 * getter on each get. inject fills a PointsActivity with the navigation delegate, error message
 * factory and money formatter. pointsPresenter returns one cached presenter built from an
 * interactor over the PointsService and NetworkController. Both builder fields must be set before
 * build.
 */
package no.dravanor.loyaltyapp.components.points.dagger;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.common.ui.MoneyFormatter;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegate;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegateFactory;
import no.dravanor.loyaltyapp.components.networking2.NetworkController;
import no.dravanor.loyaltyapp.components.networking2.error.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.points.NetworkRequestInteractor;
import no.dravanor.loyaltyapp.components.points.PointsActivity;
import no.dravanor.loyaltyapp.components.points.PointsActivity_MembersInjector;
import no.dravanor.loyaltyapp.components.points.PointsPresenter;
import no.dravanor.loyaltyapp.components.points.api.PointsService;
import no.dravanor.loyaltyapp.components.points.api.rro.PointRRO;

public final class DaggerPointsComponent implements PointsComponent {
  private Provider<MainNavigationActivityDelegateFactory>
      mainNavigationActivityDelegateFactoryProvider;

  private Provider<MainNavigationActivityDelegate> provideNavigationActivityDelegateProvider;

  private Provider<ErrorMessageFactory> errorMessageFactoryProvider;

  private Provider<MoneyFormatter> provideMoneyFormatterProvider;

  private MembersInjector<PointsActivity> pointsActivityMembersInjector;

  private Provider<PointsService> pointsServiceProvider;

  private Provider<NetworkController> networkControllerProvider;

  private Provider<NetworkRequestInteractor<PointRRO>> providePointsInteractorProvider;

  private Provider<PointsPresenter> providePointsPresenterProvider;

  private DaggerPointsComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  

    // Each get asks the parent component again; scoping is left to the providers that consume this
    // adapter.
    this.mainNavigationActivityDelegateFactoryProvider =
        new Factory<MainNavigationActivityDelegateFactory>() {
          // Captured from the builder when the adapter is created, so changing the builder after
          // build() does not affect this component.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public MainNavigationActivityDelegateFactory get() {    
            MainNavigationActivityDelegateFactory provided =
                applicationComponent.mainNavigationActivityDelegateFactory();
            // Turns a null from the parent into a NullPointerException here instead of passing it
            // into PointsModule or the activity.
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Scoped, so every inject on this component gets the same navigation delegate; two activities
    // injected from one component would share it.
    this.provideNavigationActivityDelegateProvider =
        ScopedProvider.create(
            PointsModule_ProvideNavigationActivityDelegateFactory.create(
                builder.pointsModule, mainNavigationActivityDelegateFactoryProvider));

    // Not scoped here. Each get delegates to the parent, which with DaggerApplicationComponent
    // builds a new HumanErrorMessageFactory every time.
    this.errorMessageFactoryProvider =
        new Factory<ErrorMessageFactory>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ErrorMessageFactory get() {    
            ErrorMessageFactory provided = applicationComponent.errorMessageFactory();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Unscoped, so each injection receives whatever PointsModule returns on that call.
    this.provideMoneyFormatterProvider =
        PointsModule_ProvideMoneyFormatterFactory.create(builder.pointsModule);

    // inject delegates to this injector, which is given a no-op injector from MembersInjectors
    // followed by the navigation delegate, error message factory and money formatter providers, in
    // that order.
    this.pointsActivityMembersInjector =
        PointsActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            provideNavigationActivityDelegateProvider,
            errorMessageFactoryProvider,
            provideMoneyFormatterProvider);

    // With DaggerApplicationComponent as the parent, this returns its single scoped PointsService,
    // so the Retrofit client is shared across points components.
    this.pointsServiceProvider =
        new Factory<PointsService>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PointsService get() {    
            PointsService provided = applicationComponent.pointsService();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // With DaggerApplicationComponent as the parent, this returns its scoped NetworkController,
    // the same one used app-wide.
    this.networkControllerProvider =
        new Factory<NetworkController>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public NetworkController get() {    
            NetworkController provided = applicationComponent.networkController();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Unscoped; its only consumer in this component is the scoped presenter provider below.
    this.providePointsInteractorProvider =
        PointsModule_ProvidePointsInteractorFactory.create(
            builder.pointsModule, pointsServiceProvider, networkControllerProvider);

    // Scoped, so pointsPresenter() returns the same presenter for the life of this component, and
    // its interactor is built only once.
    this.providePointsPresenterProvider =
        ScopedProvider.create(
            PointsModule_ProvidePointsPresenterFactory.create(
                builder.pointsModule, providePointsInteractorProvider));
  }

  @Override
  public void inject(PointsActivity pointsActivity) {  
    pointsActivityMembersInjector.injectMembers(pointsActivity);
  }

  @Override
  public PointsPresenter pointsPresenter() {  
    return providePointsPresenterProvider.get();
  }

  public static final class Builder {
    private PointsModule pointsModule;
    
    private ApplicationComponent applicationComponent;
    
    private Builder() {  
    }
    
    /**
     * Both pieces are required: a missing one fails here with IllegalStateException, while passing
     * null to a setter fails earlier with NullPointerException.
     */
    public PointsComponent build() {  
      if (pointsModule == null) {
        throw new IllegalStateException("pointsModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerPointsComponent(this);
    }
    
    public Builder pointsModule(PointsModule pointsModule) {  
      if (pointsModule == null) {
        throw new NullPointerException("pointsModule");
      }
      this.pointsModule = pointsModule;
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
