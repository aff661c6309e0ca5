/*
 * Lets an object expose a component of generic type C.
 */
package no.dravanor.loyaltyapp.components.identity.dagger;

public interface HasComponent<C> {

    C getComponent();

}
