/*
 * Adapts PointsModule.providePointsPresenter to Dagger's Factory interface. Each get() pulls an
 * interactor from its provider and has the module wrap it in a new PointsPresenterImpl.
 */
package no.dravanor.loyaltyapp.components.points.dagger;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.points.NetworkRequestInteractor;
import no.dravanor.loyaltyapp.components.points.PointsPresenter;
import no.dravanor.loyaltyapp.components.points.api.rro.PointRRO;

public final class PointsModule_ProvidePointsPresenterFactory implements Factory<PointsPresenter> {
  private final PointsModule module;
  private final Provider<NetworkRequestInteractor<PointRRO>> pointInteractorProvider;

  public PointsModule_ProvidePointsPresenterFactory(PointsModule module, Provider<NetworkRequestInteractor<PointRRO>> pointInteractorProvider) {  
    assert module != null;
    this.module = module;
    assert pointInteractorProvider != null;
    this.pointInteractorProvider = pointInteractorProvider;
  }

  @Override
  public PointsPresenter get() {  
    // The interactor provider is queried on every call, so the presenter gets whatever instance
    // that provider hands out at that moment.
    PointsPresenter provided = module.providePointsPresenter(pointInteractorProvider.get());
    // Rejects null because the provider method is not declared nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PointsPresenter> create(PointsModule module, Provider<NetworkRequestInteractor<PointRRO>> pointInteractorProvider) {  
    return new PointsModule_ProvidePointsPresenterFactory(module, pointInteractorProvider);
  }
}
