/*
 * Builds the graph for the article categories screen on top of a parent ApplicationComponent. It
 * injects ArticleCategoriesActivity directly and CategoryFragment through a child component.
 * initialize() wraps each parent getter the screen needs in a small Factory that forwards to the
 * parent on every get(). It also adds two providers of its own, the authentication navigator and
 * the categories interactor, which are cached per component. plus() creates a
 * CategoryComponentImpl that reuses these outer providers. As a result, the activity and every
 * child made from one component draw on the same cached categories interactor.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.components;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import java.util.List;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.analytics.core.ArticlesAnalytics;
import no.dravanor.loyaltyapp.components.articles.ArticleDetailsLoader;
import no.dravanor.loyaltyapp.components.articles.Config;
import no.dravanor.loyaltyapp.components.articles.ConnectableInteractor;
import no.dravanor.loyaltyapp.components.articles.Interactor;
import no.dravanor.loyaltyapp.components.articles.api.Article;
import no.dravanor.loyaltyapp.components.articles.api.ArticleCategory;
import no.dravanor.loyaltyapp.components.articles.api.ArticlesManager;
import no.dravanor.loyaltyapp.components.articles.categories.ArticleCategoriesActivity;
import no.dravanor.loyaltyapp.components.articles.categories.ArticleCategoriesActivity_MembersInjector;
import no.dravanor.loyaltyapp.components.articles.categories.ArticlesAdapter;
import no.dravanor.loyaltyapp.components.articles.categories.CategoryFragment;
import no.dravanor.loyaltyapp.components.articles.categories.CategoryFragment_MembersInjector;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.ActivityModule;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.ActivityModule_ProvideAuthenticationNavigatorFactory;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.CategoriesModule;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.CategoriesModule_ProvideGetCategoriesInteractorFactory;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.CategoryModule;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.CategoryModule_ProvideArticlesAdapterFactory;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.CategoryModule_ProvideDefaultListImageFactory;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.CategoryModule_ProvideGetArticlesInteractorFactory;
import no.dravanor.loyaltyapp.components.common.ui.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.identity.core.AuthenticationNavigator;
import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;
import no.dravanor.loyaltyapp.components.networking2.model.ImageAttr;

public final class DaggerCategoriesComponent implements CategoriesComponent {
  /**
   * Parent getters wrapped as providers. These wrappers do not cache, so whether repeated calls
   * share an instance depends on the parent's own providers.
   */
  private Provider<ArticlesAnalytics> getAnalyticsProvider;

  private Provider<ErrorMessageFactory> getErrorMessageFactoryProvider;

  private Provider<ArticleDetailsLoader> getArticleDetailsLoaderProvider;

  private Provider<SessionProvider> getSessionProvider;

  private Provider<Config> getConfigProvider;

  private Provider<AuthenticationNavigator> provideAuthenticationNavigatorProvider;

  private Provider<ArticlesManager> getArticlesManagerProvider;

  /**
   * Scoped to this component: created on first use, then shared by the activity injector and every
   * CategoryComponentImpl.
   */
  private Provider<ConnectableInteractor<List<ArticleCategory>>> 
      provideGetCategoriesInteractorProvider;

  /**
   * Built once in initialize() with the providers the activity needs; inject() only runs it.
   */
  private MembersInjector<ArticleCategoriesActivity> articleCategoriesActivityMembersInjector;

  private Provider<Picasso> getPicassoProvider;

  /**
   * Private, so instances come only from Builder.build() after all three required values were
   * checked.
   */
  private DaggerCategoriesComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires providers in dependency order, because each factory keeps the provider values current
   * when it is created. getConfigProvider must exist before the navigator provider, and
   * getArticlesManagerProvider before the categories interactor. getPicassoProvider can come last
   * because only CategoryComponentImpl reads it, and plus() creates that later.
   */
  private void initialize(final Builder builder) {
    // Each wrapper copies builder.applicationComponent into its own field when it is created. Its
    // get() asks the parent every time and turns a null result into a NullPointerException, so a
    // null never reaches the injected object.
    this.getAnalyticsProvider =
        new Factory<ArticlesAnalytics>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ArticlesAnalytics get() {
            ArticlesAnalytics provided = applicationComponent.getAnalytics();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Same forwarding pattern as the analytics wrapper, here for the error message factory.
    this.getErrorMessageFactoryProvider =
        new Factory<ErrorMessageFactory>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ErrorMessageFactory get() {
            ErrorMessageFactory provided = applicationComponent.getErrorMessageFactory();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.getArticleDetailsLoaderProvider =
        new Factory<ArticleDetailsLoader>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ArticleDetailsLoader get() {
            ArticleDetailsLoader provided = applicationComponent.getArticleDetailsLoader();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.getSessionProvider =
        new Factory<SessionProvider>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public SessionProvider get() {
            SessionProvider provided = applicationComponent.getSessionProvider();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Config is forwarded for the navigator factory only; the activity injector does not receive
    // it directly.
    this.getConfigProvider =
        new Factory<Config>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Config get() {
            Config provided = applicationComponent.getConfig();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Cached for this component: the first injection creates the navigator from the parent's
    // Config, and later injections reuse it.
    this.provideAuthenticationNavigatorProvider =
        ScopedProvider.create(
            ActivityModule_ProvideAuthenticationNavigatorFactory.create(builder.activityModule,
                this.getConfigProvider));
    // Forwards to the parent. When the parent is DaggerApplicationComponent, this is that
    // component's single cached manager.
    this.getArticlesManagerProvider =
        new Factory<ArticlesManager>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ArticlesManager get() {
            ArticlesManager provided = applicationComponent.getArticlesManager();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Cached per component so the activity and the category children share one categories
    // interactor, built from the parent's articles manager.
    this.provideGetCategoriesInteractorProvider =
        ScopedProvider.create(
            CategoriesModule_ProvideGetCategoriesInteractorFactory.create(builder.categoriesModule,
                this.getArticlesManagerProvider));
    // MembersInjectors.noOp() injects nothing for the supertype, so only the activity's own
    // members are filled. Picasso is not passed here; the activity reaches Config only through the
    // navigator.
    this.articleCategoriesActivityMembersInjector =
        ArticleCategoriesActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            this.getAnalyticsProvider,
            this.getErrorMessageFactoryProvider,
            this.getArticleDetailsLoaderProvider,
            this.getSessionProvider,
            this.provideAuthenticationNavigatorProvider,
            this.provideGetCategoriesInteractorProvider);
    // Only the category child uses Picasso, for its articles adapter.
    this.getPicassoProvider =
        new Factory<Picasso>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Picasso get() {
            Picasso provided = applicationComponent.getPicasso();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
  }

  /**
   * Each call reads the providers again. The cached navigator and interactor are reused, while the
   * wrapper providers ask the parent anew.
   */
  @Override
  public void inject(ArticleCategoriesActivity activity) {
    articleCategoriesActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Each call returns a new child with its own adapter and articles interactor providers, while
   * the outer cached providers stay shared.
   */
  @Override
  public CategoryComponent plus(CategoryModule module) {
    return new CategoryComponentImpl(module);
  }

  /**
   * All three values are required; unlike the application builder, this one creates no defaults.
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private CategoriesModule categoriesModule;

    private ActivityModule activityModule;

    private Builder() {
    }

    /**
     * Checks activityModule, then categoriesModule, then applicationComponent, and throws
     * IllegalStateException naming the first one missing.
     */
    public CategoriesComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (categoriesModule == null) {
        throw new IllegalStateException("categoriesModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerCategoriesComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder categoriesModule(CategoriesModule categoriesModule) {
      if (categoriesModule == null) {
        throw new NullPointerException("categoriesModule");
      }
      this.categoriesModule = categoriesModule;
      return this;
    }

    /**
     * The parent is stored as given and is read into each wrapper factory when initialize() runs.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }

  /**
   * Child tied to one enclosing DaggerCategoriesComponent. As an inner class it reads the outer
   * getPicassoProvider and categories interactor provider directly.
   */
  private final class CategoryComponentImpl implements CategoryComponent {
    private final CategoryModule categoryModule;

    private Provider<ImageAttr> provideDefaultListImageProvider;

    private Provider<ArticlesAdapter> provideArticlesAdapterProvider;

    private Provider<Interactor<List<Article>>> provideGetArticlesInteractorProvider;

    private MembersInjector<CategoryFragment> categoryFragmentMembersInjector;

    private MembersInjector<ArticleCategoriesActivity>
        articleCategoriesActivityMembersInjector;

    /**
     * A null module fails here with a NullPointerException that has no message.
     */
    private CategoryComponentImpl(CategoryModule module) {
      if (module == null) {
        throw new NullPointerException();
      }
      this.categoryModule = module;
      initialize();
    }

    /**
     * The default list image provider is assigned before the adapter provider because the adapter
     * factory takes it together with the outer Picasso provider. None of these providers is
     * wrapped in ScopedProvider, so each get() goes back to its module factory.
     */
    private void initialize() {
      this.provideDefaultListImageProvider =
          CategoryModule_ProvideDefaultListImageFactory.create(this.categoryModule);
      this.provideArticlesAdapterProvider =
          CategoryModule_ProvideArticlesAdapterFactory.create(this.categoryModule,
              getPicassoProvider,
              this.provideDefaultListImageProvider);
      // The articles interactor draws on the outer, cached categories interactor provider, so
      // children of one component share that source.
      this.provideGetArticlesInteractorProvider =
          CategoryModule_ProvideGetArticlesInteractorFactory.create(this.categoryModule,
              provideGetCategoriesInteractorProvider);
      // The fragment receives the adapter and articles interactor; noOp again means no supertype
      // members are injected.
      this.categoryFragmentMembersInjector =
          CategoryFragment_MembersInjector.create(
              MembersInjectors.noOp(),
              this.provideArticlesAdapterProvider,
              this.provideGetArticlesInteractorProvider);
      this.articleCategoriesActivityMembersInjector =
          ArticleCategoriesActivity_MembersInjector.create(
              MembersInjectors.noOp(),
              DaggerCategoriesComponent.this.getAnalyticsProvider,
              DaggerCategoriesComponent.this.getErrorMessageFactoryProvider,
              DaggerCategoriesComponent.this.getArticleDetailsLoaderProvider,
              DaggerCategoriesComponent.this.getSessionProvider,
              DaggerCategoriesComponent.this.provideAuthenticationNavigatorProvider,
              DaggerCategoriesComponent.this.provideGetCategoriesInteractorProvider);
    }

    /**
     * Every fragment injected through this child goes through the same uncached providers, so each
     * injection asks the module factories again.
     */
    @Override
    public void inject(CategoryFragment fragment) {
      categoryFragmentMembersInjector.injectMembers(fragment);
    }
  }
}
