/*
 * Supplies the ApplicationModule's EventBus on each get(), throwing NullPointerException if the
 * module returns null.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

public final class ApplicationModule_ProvideEventBusFactory implements Factory<EventBus> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideEventBusFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EventBus get() {
    // Whether every caller gets the same bus is decided by provideEventBus, not by this factory.
    EventBus provided = module.provideEventBus();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EventBus> create(ApplicationModule module) {
    return new ApplicationModule_ProvideEventBusFactory(module);
  }
}
