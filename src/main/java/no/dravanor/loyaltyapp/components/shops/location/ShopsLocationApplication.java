/*
 * Exposes the configuration that the shop locator reads from the application.
 */
package no.dravanor.loyaltyapp.components.shops.location;

public interface ShopsLocationApplication {
    Config getShopsLocationConfig();
}
