/*
 * Lets an object expose its component of type C to callers.
 */
package no.dravanor.loyaltyapp.components.articles.dagger;

public interface HasComponent<C> {

    C getComponent();
}
