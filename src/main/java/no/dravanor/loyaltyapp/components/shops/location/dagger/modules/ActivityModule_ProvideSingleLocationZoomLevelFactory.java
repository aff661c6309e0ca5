/*
 * Supplies the single-location zoom level by calling ActivityModule.provideSingleLocationZoomLevel
 * on every get and returning it as given; DaggerActivityComponent passes it to the MapController
 * factory.
 */
package no.dravanor.loyaltyapp.components.shops.location.dagger.modules;

import dagger.internal.Factory;

public final class ActivityModule_ProvideSingleLocationZoomLevelFactory implements Factory<Integer> {

    private final ActivityModule module;

    public ActivityModule_ProvideSingleLocationZoomLevelFactory(ActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Integer get() {
        return module.provideSingleLocationZoomLevel();
    }

    public static Factory<Integer> create(ActivityModule module) {
        return new ActivityModule_ProvideSingleLocationZoomLevelFactory(module);
    }

}
