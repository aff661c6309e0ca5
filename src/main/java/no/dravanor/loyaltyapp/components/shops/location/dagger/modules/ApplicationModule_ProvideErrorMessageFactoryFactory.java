/*
 * Supplies an ErrorMessageFactory by calling ApplicationModule.provideErrorMessageFactory with a
 * Context from the given provider on every get, without caching; DaggerActivityComponent later
 * reaches it through the parent's getErrorMessageFactory.
 */
package no.dravanor.loyaltyapp.components.shops.location.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.common.ui.ErrorMessageFactory;

public final class ApplicationModule_ProvideErrorMessageFactoryFactory implements Factory<ErrorMessageFactory> {

    private final ApplicationModule module;
    /**
     * Read on each get, so every new factory is built with the Context the provider returns at
     * that moment.
     */
    private final Provider<Context> contextProvider;

    public ApplicationModule_ProvideErrorMessageFactoryFactory(ApplicationModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    /**
     * A null from the module throws NullPointerException rather than being returned.
     */
    @Override
    public ErrorMessageFactory get() {
        ErrorMessageFactory provided = module.provideErrorMessageFactory(contextProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ErrorMessageFactory> create(ApplicationModule module, Provider<Context> contextProvider) {
        return new ApplicationModule_ProvideErrorMessageFactoryFactory(module, contextProvider);
    }

}
