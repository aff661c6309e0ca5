/*
 * Fills the mapController field of a ShopCollectionMapDetailsFragment, first running the injector
 * for the Fragment supertype and then taking a value from the provider. Instances come from create
 * or the constructor, and both expect non-null arguments.
 */
package no.dravanor.loyaltyapp.components.shops.location;

import android.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopCollectionMapDetailsFragment_MembersInjector
        implements MembersInjector<ShopCollectionMapDetailsFragment> {
    private final MembersInjector<Fragment> supertypeInjector;
    private final Provider<MapController> mapControllerProvider;

    public ShopCollectionMapDetailsFragment_MembersInjector(
            MembersInjector<Fragment> supertypeInjector,
            Provider<MapController> mapControllerProvider) {
        // These asserts only check anything when the JVM runs with assertions enabled.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mapControllerProvider != null;
        this.mapControllerProvider = mapControllerProvider;
    }

    @Override
    public void injectMembers(ShopCollectionMapDetailsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The supertype's members are injected before this class's own field.
        supertypeInjector.injectMembers(instance);
        instance.mapController = mapControllerProvider.get();
    }

    public static MembersInjector<ShopCollectionMapDetailsFragment> create(
            MembersInjector<Fragment> supertypeInjector,
            Provider<MapController> mapControllerProvider) {
        return new ShopCollectionMapDetailsFragment_MembersInjector(
                supertypeInjector, mapControllerProvider);
    }
}
