package no.dravanor.loyaltyapp.components.networking2;

/**
 * Thrown by a Cache that holds no item.
 */
public class CacheItemNotFoundException extends Exception {
}
