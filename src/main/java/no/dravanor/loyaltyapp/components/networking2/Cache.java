/*
 * Contract for a store of one value that can be read, replaced or cleared.
 */
package no.dravanor.loyaltyapp.components.networking2;

public interface Cache<T> {
	T get() throws CacheItemNotFoundException;

	void put(T value);

	void clear();
}
