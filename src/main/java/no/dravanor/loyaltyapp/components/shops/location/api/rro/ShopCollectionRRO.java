/*
 * Binds the generic collection response model to ShopRRO, so responses parse into ShopRRO
 * elements.
 */
package no.dravanor.loyaltyapp.components.shops.location.api.rro;

import no.dravanor.loyaltyapp.components.networking2.model.ZendCollectionRRO;

public class ShopCollectionRRO extends ZendCollectionRRO<ShopRRO> {
}
