/*
 * Supplies the NetworkController from ApplicationModule.provideNetworkController() on each get. A
 * null result throws NullPointerException.
 */
package no.dravanor.loyaltyapp.components.points.dagger;

import dagger.internal.Factory;

import no.dravanor.loyaltyapp.components.networking2.NetworkController;

public final class ApplicationModule_ProvideNetworkControllerFactory implements Factory<NetworkController> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideNetworkControllerFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public NetworkController get() {  
    NetworkController provided = module.provideNetworkController();
    // Null is rejected because the module method is not marked @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NetworkController> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideNetworkControllerFactory(module);
  }
}
