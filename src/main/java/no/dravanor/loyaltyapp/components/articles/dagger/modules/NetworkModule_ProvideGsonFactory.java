/*
 * Dagger factory that returns the Gson from the module's provideGson, calling the module again on
 * every get.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class NetworkModule_ProvideGsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  public NetworkModule_ProvideGsonFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    final Gson result = module.provideGson();
    // Failing on null here keeps a missing Gson from surfacing later in provideRetrofit, which
    // takes a Gson as input.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<Gson> create(NetworkModule module) {
    return new NetworkModule_ProvideGsonFactory(module);
  }
}
