/*
 * Adapts ActivityModule.provideErrorMessageFactory to the Dagger Factory interface. It keeps the
 * module and two providers. On each get it pulls a Config and a Context from them and passes both
 * to the module. Nothing is cached here, so every get yields whatever the module returns on that
 * call.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.common.ui.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.identity.Config;

public final class ActivityModule_ProvideErrorMessageFactoryFactory
        implements Factory<ErrorMessageFactory> {
  private final ActivityModule module;
  private final Provider<Config> configProvider;
  private final Provider<Context> contextProvider;

  public ActivityModule_ProvideErrorMessageFactoryFactory(
      ActivityModule module, Provider<Config> configProvider, Provider<Context> contextProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
    // stored and fail later, inside get.
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ErrorMessageFactory get() {
    // Both providers are asked on every call, so a Config change seen by its provider affects
    // which factory type comes back.
    ErrorMessageFactory provided =
        module.provideErrorMessageFactory(configProvider.get(), contextProvider.get());
    // A null from the module becomes an immediate NullPointerException instead of a null handed on
    // to the object that asked for it.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shorthand for the constructor, taking the same three arguments.
   */
  public static Factory<ErrorMessageFactory> create(
      ActivityModule module, Provider<Config> configProvider, Provider<Context> contextProvider) {
    return new ActivityModule_ProvideErrorMessageFactoryFactory(
        module, configProvider, contextProvider);
  }
}
