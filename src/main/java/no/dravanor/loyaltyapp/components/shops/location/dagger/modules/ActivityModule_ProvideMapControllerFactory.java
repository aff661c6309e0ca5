/*
 * Lets Dagger obtain a MapController through the Provider interface by forwarding to
 * ActivityModule.provideMapController. Each get() first asks the three dependency providers for
 * their values, in the order correction, markers factory, zoom level. It then hands them to the
 * module and rejects a null result. create() is the static entry a component uses to build one.
 */
package no.dravanor.loyaltyapp.components.shops.location.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.shops.location.CenterLocationCorrection;
import no.dravanor.loyaltyapp.components.shops.location.MapController;
import no.dravanor.loyaltyapp.components.shops.location.MapMarkersFactory;

public final class ActivityModule_ProvideMapControllerFactory implements Factory<MapController> {

    private final ActivityModule module;
    private final Provider<CenterLocationCorrection> centerLocationCorrectionProvider;
    private final Provider<MapMarkersFactory> markersFactoryProvider;
    /**
     * Boxed Integer; its value is unboxed into the int zoomLevel parameter at the module call, so
     * a null here would throw NullPointerException there.
     */
    private final Provider<Integer> zoomLevelProvider;

    public ActivityModule_ProvideMapControllerFactory(ActivityModule module,
                                                      Provider<CenterLocationCorrection> centerLocationCorrectionProvider,
                                                      Provider<MapMarkersFactory> markersFactoryProvider,
                                                      Provider<Integer> zoomLevelProvider) {
        // These checks run only when Java assertions are enabled; otherwise a null argument goes
        // unnoticed until get() dereferences it.
        assert module != null;
        this.module = module;
        assert centerLocationCorrectionProvider != null;
        this.centerLocationCorrectionProvider = centerLocationCorrectionProvider;
        assert markersFactoryProvider != null;
        this.markersFactoryProvider = markersFactoryProvider;
        assert zoomLevelProvider != null;
        this.zoomLevelProvider = zoomLevelProvider;
    }

    @Override
    public MapController get() {
        MapController provided = module.provideMapController(centerLocationCorrectionProvider.get(), markersFactoryProvider.get(), zoomLevelProvider.get());
        // Turns a null from the module into an immediate failure at the injection point instead of
        // a null field later.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<MapController> create(ActivityModule module,
                                                Provider<CenterLocationCorrection> centerLocationCorrectionProvider,
                                                Provider<MapMarkersFactory> markersFactoryProvider,
                                                Provider<Integer> zoomLevelProvider) {
        return new ActivityModule_ProvideMapControllerFactory(module, centerLocationCorrectionProvider, markersFactoryProvider, zoomLevelProvider);
    }

}
