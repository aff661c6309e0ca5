/*
 * Lets a holder hand out its component of type C to callers.
 */
package no.dravanor.loyaltyapp.components.shops.location.dagger;

public interface HasComponent<C> {

    C getComponent();
}
