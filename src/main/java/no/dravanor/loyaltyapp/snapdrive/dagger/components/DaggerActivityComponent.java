/*
 * Supplies the launcher activity's injected members by reading each dependency from the
 * ApplicationComponent given to its builder. initialize wraps three component getters as providers
 * and passes them to the members injector, so inject only forwards the activity to that injector.
 * The builder must receive a non-null ApplicationComponent before build, otherwise build throws
 * IllegalStateException.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.components;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.PostAuthenticationOperation;
import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;
import no.dravanor.loyaltyapp.snapdrive.Analytics;
import no.dravanor.loyaltyapp.snapdrive.LauncherActivity;
import no.dravanor.loyaltyapp.snapdrive.LauncherActivity_MembersInjector;

/**
 * The launcher's graph: everything it injects is read from the ApplicationComponent.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Providers built in initialize; they cache nothing, so each get calls the ApplicationComponent
   * again.
   */
  private Provider<Analytics> getAnalyticsProvider;
  private Provider<SessionProvider> getSessionProvider;
  private Provider<PostAuthenticationOperation> getPostAuthenticationOperationProvider;
  private MembersInjector<LauncherActivity> launcherActivityMembersInjector;

  private DaggerActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Copies the component from the builder into a final field when initialize runs, so changing
    // the builder afterwards does not affect this provider; a null from the getter becomes a
    // NullPointerException instead of being injected.
    this.getAnalyticsProvider = new Factory<Analytics>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Analytics get() {
        Analytics provided = applicationComponent.getAnalytics();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.getSessionProvider = new Factory<SessionProvider>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SessionProvider get() {
        SessionProvider provided = applicationComponent.getSessionProvider();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.getPostAuthenticationOperationProvider = new Factory<PostAuthenticationOperation>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PostAuthenticationOperation get() {
        PostAuthenticationOperation provided = applicationComponent.getPostAuthenticationOperation();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Must run after the three provider fields are assigned, because create receives their current
    // values and would otherwise be given null.
    this.launcherActivityMembersInjector =
        LauncherActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            getAnalyticsProvider,
            getSessionProvider,
            getPostAuthenticationOperationProvider);
  }

  /**
   * Delegates to the injector built in initialize, which draws on the three providers above.
   */
  @Override
  public void inject(LauncherActivity launcherActivity) {
    launcherActivityMembersInjector.injectMembers(launcherActivity);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ActivityComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException, so build's IllegalStateException fires only
     * when this setter was never called.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
