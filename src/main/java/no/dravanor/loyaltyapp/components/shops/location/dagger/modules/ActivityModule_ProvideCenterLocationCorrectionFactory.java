/*
 * Supplies a CenterLocationCorrection by calling ActivityModule.provideCenterLocationCorrection on
 * every get, without caching; DaggerActivityComponent passes it to the MapController factory.
 */
package no.dravanor.loyaltyapp.components.shops.location.dagger.modules;

import dagger.internal.Factory;

import no.dravanor.loyaltyapp.components.shops.location.CenterLocationCorrection;

public final class ActivityModule_ProvideCenterLocationCorrectionFactory implements Factory<CenterLocationCorrection> {

    private final ActivityModule module;

    public ActivityModule_ProvideCenterLocationCorrectionFactory(ActivityModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * A null from the module throws NullPointerException here, so it never reaches the map
     * controller.
     */
    @Override
    public CenterLocationCorrection get() {
        CenterLocationCorrection provided = module.provideCenterLocationCorrection();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<CenterLocationCorrection> create(ActivityModule module) {
        return new ActivityModule_ProvideCenterLocationCorrectionFactory(module);
    }

}
