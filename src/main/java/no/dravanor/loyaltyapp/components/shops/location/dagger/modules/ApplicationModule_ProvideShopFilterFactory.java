/*
 * Supplies a ShopFilter by calling ApplicationModule.provideShopFilter on every get, without
 * caching; reuse depends on how the caller wraps this factory.
 */
package no.dravanor.loyaltyapp.components.shops.location.dagger.modules;

import dagger.internal.Factory;

import no.dravanor.loyaltyapp.components.shops.location.ShopFilter;

public final class ApplicationModule_ProvideShopFilterFactory implements Factory<ShopFilter> {

    private final ApplicationModule module;

    public ApplicationModule_ProvideShopFilterFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * A null filter from the module throws NullPointerException instead of being returned.
     */
    @Override
    public ShopFilter get() {
        ShopFilter provided = module.provideShopFilter();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ShopFilter> create(ApplicationModule module) {
        return new ApplicationModule_ProvideShopFilterFactory(module);
    }

}
