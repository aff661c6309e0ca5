/*
 * Factory whose get() resolves a NetworkController and an Api from their providers and passes both
 * to DataModule.provideArticlesManager, returning the manager it builds. Both providers are
 * invoked on every call, so each get() may also trigger fresh construction in those providers.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.articles.api.Api;
import no.dravanor.loyaltyapp.components.articles.api.ArticlesManager;
import no.dravanor.loyaltyapp.components.networking2.NetworkController;

public final class DataModule_ProvideArticlesManagerFactory implements Factory<ArticlesManager> {
  private final DataModule module;
  private final Provider<NetworkController> networkControllerProvider;
  private final Provider<Api> apiProvider;

  /**
   * These null checks run only when assertions are enabled at runtime.
   */
  public DataModule_ProvideArticlesManagerFactory(DataModule module, Provider<NetworkController> networkControllerProvider, Provider<Api> apiProvider) {  
    assert module != null;
    this.module = module;
    assert networkControllerProvider != null;
    this.networkControllerProvider = networkControllerProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public ArticlesManager get() {  
    final ArticlesManager result = module.provideArticlesManager(networkControllerProvider.get(), apiProvider.get());
    // Rejects a null result with a NullPointerException so callers never receive null.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<ArticlesManager> create(DataModule module, Provider<NetworkController> networkControllerProvider, Provider<Api> apiProvider) {  
    return new DataModule_ProvideArticlesManagerFactory(module, networkControllerProvider, apiProvider);
  }
}
