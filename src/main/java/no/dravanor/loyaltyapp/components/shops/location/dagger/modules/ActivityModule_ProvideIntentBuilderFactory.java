/*
 * Supplies an IntentBuilder by calling ActivityModule.provideIntentBuilder on every get;
 * DaggerActivityComponent uses it both for the RouteNavigator and for the shop activity's own
 * field.
 */
package no.dravanor.loyaltyapp.components.shops.location.dagger.modules;

import dagger.internal.Factory;

import no.dravanor.loyaltyapp.components.shops.location.IntentBuilder;

public final class ActivityModule_ProvideIntentBuilderFactory implements Factory<IntentBuilder> {

    private final ActivityModule module;

    public ActivityModule_ProvideIntentBuilderFactory(ActivityModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * A null result throws NullPointerException instead of being injected.
     */
    @Override
    public IntentBuilder get() {
        IntentBuilder provided = module.provideIntentBuilder();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<IntentBuilder> create(ActivityModule module) {
        return new ActivityModule_ProvideIntentBuilderFactory(module);
    }

}
