/*
 * Builds the application-wide object graph from an ApplicationModule and hands out each shared
 * service through a provider that keeps the first instance it creates. Callers get a builder via
 * builder() and must set a module before build(); the constructor then wires all providers once in
 * initialize(). Config feeds the OkHttp and API clients, the OkHttp client feeds the
 * NetworkController, and the application Context feeds the Authenticator. As a result, each getter
 * returns one shared object for this component's lifetime.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.components;

import android.content.Context;

import dagger.internal.ScopedProvider;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.Config;
import no.dravanor.loyaltyapp.components.identity.api.Client;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ApplicationModule;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ApplicationModule_ProvideApiClientFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ApplicationModule_ProvideApplicationContextFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ApplicationModule_ProvideAuthenticatorFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ApplicationModule_ProvideConfigFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ApplicationModule_ProvideEventBusFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ApplicationModule_ProvideNetworkControllerFactory;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ApplicationModule_ProvideOkHttpClientFactory;
import no.dravanor.loyaltyapp.components.networking.NetworkController;

import okhttp3.OkHttpClient;

public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * All fields are set once in initialize() and hold ScopedProvider wrappers, so each dependency
     * is created on its first get() and then reused.
     */
    private Provider<Client> provideApiClientProvider;
    private Provider<Config> provideConfigProvider;
    private Provider<OkHttpClient> provideOkHttpClientProvider;
    private Provider<NetworkController> provideNetworkControllerProvider;
    private Provider<Authenticator> provideAuthenticatorProvider;
    private Provider<Context> provideApplicationContextProvider;
    private Provider<EventBus> provideEventBusProvider;

    private DaggerApplicationComponent(Builder builder) {
        // The assert only runs when assertions are enabled; build() is the only caller and passes
        // itself.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: a provider must be assigned before it is passed to a factory that depends on
     * it, otherwise that factory would receive null.
     */
    private void initialize(final Builder builder) {

        this.provideConfigProvider =
                ScopedProvider.create(
                        ApplicationModule_ProvideConfigFactory.create(builder.applicationModule));

        // The OkHttp client is built from the module and Config; it stays internal, because
        // ApplicationComponent has no getter for it.
        this.provideOkHttpClientProvider =
                ScopedProvider.create(
                        ApplicationModule_ProvideOkHttpClientFactory.create(
                                builder.applicationModule, provideConfigProvider));

        this.provideNetworkControllerProvider =
                ScopedProvider.create(
                        ApplicationModule_ProvideNetworkControllerFactory.create(
                                builder.applicationModule, provideOkHttpClientProvider));


        this.provideApiClientProvider =
                ScopedProvider.create(
                        ApplicationModule_ProvideApiClientFactory.create(
                                builder.applicationModule, provideConfigProvider));

        this.provideApplicationContextProvider =
                ScopedProvider.create(
                        ApplicationModule_ProvideApplicationContextFactory.create(
                                builder.applicationModule));

        // Authenticator needs the application Context provider, which is why that provider is
        // assigned just above.
        this.provideAuthenticatorProvider =
                ScopedProvider.create(
                        ApplicationModule_ProvideAuthenticatorFactory.create(
                                builder.applicationModule, provideApplicationContextProvider));

        this.provideEventBusProvider =
                ScopedProvider.create(
                        ApplicationModule_ProvideEventBusFactory.create(builder.applicationModule));

    }

    /**
     * Each getter delegates to its scoped provider, so repeated calls return the same instance.
     */
    @Override
    public NetworkController getNetworkController() {
        return provideNetworkControllerProvider.get();
    }

    @Override
    public Client getApiClient() {
        return provideApiClientProvider.get();
    }

    @Override
    public Config getConfig() {
        return provideConfigProvider.get();
    }

    @Override
    public Authenticator getAuthenticator() {
        return provideAuthenticatorProvider.get();
    }

    @Override
    public Context getApplicationContext() {
        return provideApplicationContextProvider.get();
    }

    @Override
    public EventBus getEventBus() {
        return provideEventBusProvider.get();
    }

    /**
     * Fluent builder; its private constructor means instances come only from
     * DaggerApplicationComponent.builder().
     */
    public static final class Builder {
        private ApplicationModule applicationModule;

        private Builder() {
        }

        /**
         * Fails fast with IllegalStateException when no module was supplied, since every provider
         * needs it.
         */
        public ApplicationComponent build() {
            if (applicationModule == null)
                throw new IllegalStateException("applicationModule must be set");
            return new DaggerApplicationComponent(this);
        }

        /**
         * Rejects null immediately with NullPointerException, so the check in build() only catches
         * a module that was never set.
         */
        public Builder applicationModule(ApplicationModule applicationModule) {
            if (applicationModule == null)
                throw new NullPointerException("applicationModule");
            this.applicationModule = applicationModule;
            return this;
        }
    }
}
