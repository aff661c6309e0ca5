/*
 * Supplies a ListMapViewManager by calling ActivityModule.provideViewManager on every get, without
 * caching; DaggerActivityComponent injects the result into the shop activity.
 */
package no.dravanor.loyaltyapp.components.shops.location.dagger.modules;

import dagger.internal.Factory;

import no.dravanor.loyaltyapp.components.shops.location.ListMapViewManager;

public final class ActivityModule_ProvideViewManagerFactory implements Factory<ListMapViewManager> {

    private final ActivityModule module;

    public ActivityModule_ProvideViewManagerFactory(ActivityModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * A null from the module throws NullPointerException rather than leaving the activity's field
     * empty.
     */
    @Override
    public ListMapViewManager get() {
        ListMapViewManager provided = module.provideViewManager();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ListMapViewManager> create(ActivityModule module) {
        return new ActivityModule_ProvideViewManagerFactory(module);
    }

}
