/*
 * Fills ArticleCategoriesActivity's injectable fields from providers. The constructor, or the
 * static create factory, takes an injector for the TopLevelActivity superclass and one Provider
 * per field, six in all. injectMembers runs the superclass injector first, then assigns each field
 * whatever its provider returns at that moment. Nothing is cached here, so every injection asks
 * each provider again.
 */
package no.dravanor.loyaltyapp.components.articles.categories;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.analytics.core.ArticlesAnalytics;
import no.dravanor.loyaltyapp.components.articles.ArticleDetailsLoader;
import no.dravanor.loyaltyapp.components.articles.ConnectableInteractor;
import no.dravanor.loyaltyapp.components.articles.TopLevelActivity;
import no.dravanor.loyaltyapp.components.articles.api.ArticleCategory;
import no.dravanor.loyaltyapp.components.common.ui.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.identity.core.AuthenticationNavigator;
import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;

public final class ArticleCategoriesActivity_MembersInjector
    implements MembersInjector<ArticleCategoriesActivity> {
  /**
   * This injector runs before the activity's own fields are assigned, so TopLevelActivity's
   * members are set first.
   */
  private final MembersInjector<TopLevelActivity> supertypeInjector;
  private final Provider<ArticlesAnalytics> analyticsProvider;
  private final Provider<ErrorMessageFactory> errorMessageFactoryProvider;
  private final Provider<ArticleDetailsLoader> articleDetailsLoaderProvider;
  /**
   * Holds a Provider of SessionProvider; its get result goes to the activity's sessionProvider
   * field.
   */
  private final Provider<SessionProvider> sessionProvider;
  private final Provider<AuthenticationNavigator> authenticationNavigatorProvider;
  private final Provider<ConnectableInteractor<List<ArticleCategory>>>
      getCategoriesInteractorProvider;

  public ArticleCategoriesActivity_MembersInjector(
      MembersInjector<TopLevelActivity> supertypeInjector,
      Provider<ArticlesAnalytics> analyticsProvider,
      Provider<ErrorMessageFactory> errorMessageFactoryProvider,
      Provider<ArticleDetailsLoader> articleDetailsLoaderProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<AuthenticationNavigator> authenticationNavigatorProvider,
      Provider<ConnectableInteractor<List<ArticleCategory>>> getCategoriesInteractorProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null argument is
    // stored and shows up as a NullPointerException at the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert errorMessageFactoryProvider != null;
    this.errorMessageFactoryProvider = errorMessageFactoryProvider;
    assert articleDetailsLoaderProvider != null;
    this.articleDetailsLoaderProvider = articleDetailsLoaderProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert authenticationNavigatorProvider != null;
    this.authenticationNavigatorProvider = authenticationNavigatorProvider;
    assert getCategoriesInteractorProvider != null;
    this.getCategoriesInteractorProvider = getCategoriesInteractorProvider;
  }

  @Override
  public void injectMembers(ArticleCategoriesActivity instance) {
    // A null target fails at once with a clear message, rather than at the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass injection comes first, then the six fields in a fixed order, each from a
    // Provider.get call. Whether that call returns a new or a shared instance depends on how the
    // binding is scoped.
    supertypeInjector.injectMembers(instance);
    instance.analytics = analyticsProvider.get();
    instance.errorMessageFactory = errorMessageFactoryProvider.get();
    instance.articleDetailsLoader = articleDetailsLoaderProvider.get();
    instance.sessionProvider = sessionProvider.get();
    instance.authenticationNavigator = authenticationNavigatorProvider.get();
    instance.getCategoriesInteractor = getCategoriesInteractorProvider.get();
  }

  /**
   * Static factory that is the same as calling the constructor with the same arguments in the same
   * order.
   */
  public static MembersInjector<ArticleCategoriesActivity> create(
      MembersInjector<TopLevelActivity> supertypeInjector,
      Provider<ArticlesAnalytics> analyticsProvider,
      Provider<ErrorMessageFactory> errorMessageFactoryProvider,
      Provider<ArticleDetailsLoader> articleDetailsLoaderProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<AuthenticationNavigator> authenticationNavigatorProvider,
      Provider<ConnectableInteractor<List<ArticleCategory>>> getCategoriesInteractorProvider) {
    return new ArticleCategoriesActivity_MembersInjector(
        supertypeInjector,
        analyticsProvider,
        errorMessageFactoryProvider,
        articleDetailsLoaderProvider,
        sessionProvider,
        authenticationNavigatorProvider,
        getCategoriesInteractorProvider);
  }
}
