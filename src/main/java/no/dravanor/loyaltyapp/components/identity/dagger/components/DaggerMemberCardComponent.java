/*
 * Assembles the dependencies of the member card screen: it injects a MemberCardActivity and hands
 * out MemberCardPresenter instances. The builder needs an ActivityModule and a parent
 * ApplicationComponent, and it creates the other three modules with their no-argument
 * constructors. Config and Authenticator are fetched from the parent on each request. The activity
 * and Config yield the MainNavigationActivityDelegate used for injection, while the Authenticator
 * and an IdentityAnalytics built from Config yield the presenter. No provider here is wrapped in
 * ScopedProvider.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.components;

import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.analytics.core.IdentityAnalytics;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegate;
import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.Config;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ActivityModule;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ActivityModule_ProvideAppCompatActivityFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.MainNavigationModule;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.MainNavigationModule_ProvideMainNavigationActivityDelegateFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.MemberCardModule;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.MemberCardModule_ProvideMemberCardPresenterFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.UserModule;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.UserModule_ProvideIdentityAnalyticsFactory;
import no.dravanor.loyaltyapp.components.identity.member_card.MemberCardActivity;
import no.dravanor.loyaltyapp.components.identity.member_card.MemberCardActivity_MembersInjector;
import no.dravanor.loyaltyapp.components.identity.member_card.MemberCardPresenter;

public final class DaggerMemberCardComponent implements MemberCardComponent {
    private MembersInjector<MemberCardActivity> memberCardActivityMembersInjector;
    private Provider<MemberCardPresenter> provideMemberCardPresenterProvider;
    private Provider<AppCompatActivity> provideAppCompatActivityProvider;
    private Provider<Config> getConfigProvider;
    private Provider<MainNavigationActivityDelegate> provideMainNavigationActivityDelegateProvider;
    private Provider<Authenticator> getAuthenticatorProvider;
    private Provider<IdentityAnalytics> provideIdentityAnalyticsProvider;

    private DaggerMemberCardComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order follows dependencies: the activity and Config providers come before the
     * navigation delegate that takes them, which precedes the members injector. Authenticator and
     * analytics likewise precede the presenter.
     */
    private void initialize(final Builder builder) {

        this.provideAppCompatActivityProvider =
                ActivityModule_ProvideAppCompatActivityFactory.create(builder.activityModule);

        // Adapts the parent component's getConfig() into a Provider, so module factories can
        // depend on it like any other provider.
        this.getConfigProvider =
                new Factory<Config>() {
                    private final ApplicationComponent applicationComponent = builder.applicationComponent;

                    @Override
                    public Config get() {
                        Config provided = applicationComponent.getConfig();
                        // A null Config from the parent fails at request time instead of being
                        // passed into the graph.
                        if (provided == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };

        this.provideMainNavigationActivityDelegateProvider =
                MainNavigationModule_ProvideMainNavigationActivityDelegateFactory.create(
                        builder.mainNavigationModule,
                        provideAppCompatActivityProvider,
                        getConfigProvider);


        // A no-op injector is passed as the first argument, and the navigation-delegate provider
        // is the only dependency given to the activity's injector.
        this.memberCardActivityMembersInjector =
                MemberCardActivity_MembersInjector.create(
                        MembersInjectors.noOp(), provideMainNavigationActivityDelegateProvider);

        // Same adapter as for Config: it delegates to the parent's getAuthenticator() and throws
        // if that returns null.
        this.getAuthenticatorProvider =
                new Factory<Authenticator>() {
                    private final ApplicationComponent applicationComponent = builder.applicationComponent;

                    @Override
                    public Authenticator get() {
                        Authenticator provided = applicationComponent.getAuthenticator();
                        if (provided == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };

        // IdentityAnalytics is built from the default UserModule and the parent's Config.
        this.provideIdentityAnalyticsProvider = UserModule_ProvideIdentityAnalyticsFactory.create(builder.userModule, getConfigProvider);
        this.provideMemberCardPresenterProvider =
                MemberCardModule_ProvideMemberCardPresenterFactory.create(
                        builder.memberCardModule, getAuthenticatorProvider, provideIdentityAnalyticsProvider);
    }

    /**
     * Hands the activity to the members injector built in initialize(), which fills it from the
     * navigation-delegate provider.
     */
    @Override
    public void inject(MemberCardActivity activity) {
        memberCardActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Each call goes to the presenter factory; this component keeps no cached presenter itself.
     */
    @Override
    public MemberCardPresenter presenter() {
        return provideMemberCardPresenterProvider.get();
    }

    /**
     * Only activityModule and applicationComponent have setters; build() fills in the remaining
     * module fields.
     */
    public static final class Builder {
        private MemberCardModule memberCardModule;
        private ActivityModule activityModule;
        private ApplicationComponent applicationComponent;
        private MainNavigationModule mainNavigationModule;
        private UserModule userModule;

        private Builder() {
        }

        /**
         * Checks run in this order: a missing activityModule fails before defaults are created,
         * and a missing applicationComponent fails after them, both with IllegalStateException.
         */
        public MemberCardComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException("activityModule must be set");
            }
            // Since no setter exists for these three modules, they are always default instances
            // made with no-argument constructors.
            if (mainNavigationModule == null) {
                this.mainNavigationModule = new MainNavigationModule();
            }
            if (userModule == null) {
                this.userModule = new UserModule();
            }
            if (memberCardModule == null) {
                this.memberCardModule = new MemberCardModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException("applicationComponent must be set");
            }
            return new DaggerMemberCardComponent(this);
        }

        /**
         * Null is rejected here with NullPointerException, so build() only reports a module that
         * was never supplied.
         */
        public Builder activityModule(ActivityModule activityModule) {
            if (activityModule == null) {
                throw new NullPointerException("activityModule");
            }
            this.activityModule = activityModule;
            return this;
        }

        /**
         * Same null rule as activityModule; this parent supplies Config and Authenticator to the
         * factories above.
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
