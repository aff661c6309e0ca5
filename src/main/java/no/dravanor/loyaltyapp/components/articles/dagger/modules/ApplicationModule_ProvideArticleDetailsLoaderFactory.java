/*
 * Factory that produces an ArticleDetailsLoader on each get() call by pulling a Config and an
 * AuthInterceptor from their providers and passing them to
 * ApplicationModule.provideArticleDetailsLoader. The static create method builds it. No result is
 * cached here, so every get() returns whatever the module builds for that call.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.articles.ArticleDetailsLoader;
import no.dravanor.loyaltyapp.components.articles.Config;
import no.dravanor.loyaltyapp.components.articles.api.AuthInterceptor;

public final class ApplicationModule_ProvideArticleDetailsLoaderFactory implements Factory<ArticleDetailsLoader> {
  private final ApplicationModule module;
  private final Provider<Config> configProvider;
  private final Provider<AuthInterceptor> authInterceptorProvider;

  /**
   * The asserts reject null arguments only when the JVM runs with assertions enabled; otherwise a
   * null surfaces later in get().
   */
  public ApplicationModule_ProvideArticleDetailsLoaderFactory(ApplicationModule module, Provider<Config> configProvider, Provider<AuthInterceptor> authInterceptorProvider) {  
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert authInterceptorProvider != null;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public ArticleDetailsLoader get() {  
    final ArticleDetailsLoader result = module.provideArticleDetailsLoader(configProvider.get(), authInterceptorProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<ArticleDetailsLoader> create(ApplicationModule module, Provider<Config> configProvider, Provider<AuthInterceptor> authInterceptorProvider) {  
    return new ApplicationModule_ProvideArticleDetailsLoaderFactory(module, configProvider, authInterceptorProvider);
  }
}
