/*
 * Adapts PointsModule.providePointsInteractor to Dagger's Factory interface. Each get() resolves
 * the points service and network controller from their providers and passes them to the module,
 * which builds a new interactor around the service's getPoints call.
 */
package no.dravanor.loyaltyapp.components.points.dagger;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.networking2.NetworkController;
import no.dravanor.loyaltyapp.components.points.NetworkRequestInteractor;
import no.dravanor.loyaltyapp.components.points.api.PointsService;
import no.dravanor.loyaltyapp.components.points.api.rro.PointRRO;

public final class PointsModule_ProvidePointsInteractorFactory implements Factory<NetworkRequestInteractor<PointRRO>> {
  private final PointsModule module;
  private final Provider<PointsService> pointsServiceProvider;
  private final Provider<NetworkController> networkControllerProvider;

  public PointsModule_ProvidePointsInteractorFactory(PointsModule module, Provider<PointsService> pointsServiceProvider, Provider<NetworkController> networkControllerProvider) {  
    // These asserts only check when assertions are enabled; otherwise a null argument fails later
    // inside get().
    assert module != null;
    this.module = module;
    assert pointsServiceProvider != null;
    this.pointsServiceProvider = pointsServiceProvider;
    assert networkControllerProvider != null;
    this.networkControllerProvider = networkControllerProvider;
  }

  @Override
  public NetworkRequestInteractor<PointRRO> get() {  
    // The service provider is resolved before the controller provider, and both are resolved on
    // every call, so each get() yields a new interactor instance.
    NetworkRequestInteractor<PointRRO> provided = module.providePointsInteractor(pointsServiceProvider.get(), networkControllerProvider.get());
    // A null from the non-nullable provider method becomes an immediate NullPointerException with
    // a fixed message.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static counterpart of the constructor, returned as the Factory interface.
   */
  public static Factory<NetworkRequestInteractor<PointRRO>> create(PointsModule module, Provider<PointsService> pointsServiceProvider, Provider<NetworkController> networkControllerProvider) {  
    return new PointsModule_ProvidePointsInteractorFactory(module, pointsServiceProvider, networkControllerProvider);
  }
}
