/*
 * Dagger component that injects a WebDetailsActivity with an ArticleDetailsLoader taken from an
 * ApplicationComponent. The Builder must be given both an ActivityModule and an
 * ApplicationComponent before build. initialize then wires a provider that asks the application
 * component on each get, and a members injector that uses that provider.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.components;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.articles.ArticleDetailsLoader;
import no.dravanor.loyaltyapp.components.articles.WebDetailsActivity;
import no.dravanor.loyaltyapp.components.articles.WebDetailsActivity_MembersInjector;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.ActivityModule;

public final class DaggerDetailsComponent implements DetailsComponent {
  private Provider<ArticleDetailsLoader> getArticleDetailsLoaderProvider;

  private MembersInjector<WebDetailsActivity> webDetailsActivityMembersInjector;

  private DaggerDetailsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.getArticleDetailsLoaderProvider =
        new Factory<ArticleDetailsLoader>() {
          // The application component is captured once, when this component is built, so later
          // changes to the builder do not reach it.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ArticleDetailsLoader get() {
            // Nothing is cached: each get asks the application component again.
            ArticleDetailsLoader provided = applicationComponent.getArticleDetailsLoader();
            // A null loader fails here instead of leaving the activity's field null.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.webDetailsActivityMembersInjector =
        WebDetailsActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            this.getArticleDetailsLoaderProvider);
  }

  @Override
  public void inject(WebDetailsActivity activity) {
    webDetailsActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private ActivityModule activityModule;

    private Builder() {
    }

    public DetailsComponent build() {
      // build rejects a missing module or application component with IllegalStateException. The
      // setters already reject a null argument with NullPointerException.
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerDetailsComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
