/*
 * Supplies a MapMarkersFactory by calling ActivityModule.provideMapMarkersFactory on every get,
 * without caching; DaggerActivityComponent feeds it into the MapController factory, which reads it
 * only once.
 */
package no.dravanor.loyaltyapp.components.shops.location.dagger.modules;

import dagger.internal.Factory;

import no.dravanor.loyaltyapp.components.shops.location.MapMarkersFactory;

public final class ActivityModule_ProvideMapMarkersFactoryFactory implements Factory<MapMarkersFactory> {

    private final ActivityModule module;

    public ActivityModule_ProvideMapMarkersFactoryFactory(ActivityModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * A null from the module throws NullPointerException instead of reaching the map controller.
     */
    @Override
    public MapMarkersFactory get() {
        MapMarkersFactory provided = module.provideMapMarkersFactory();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<MapMarkersFactory> create(ActivityModule module) {
        return new ActivityModule_ProvideMapMarkersFactoryFactory(module);
    }

}
