/*
 * Lets the application object supply the identity component's Config.
 */
package no.dravanor.loyaltyapp.components.identity;

public interface IdentityApplication {
  Config getIdentityConfig();
}
