/*
 * Holds one value in a field; get throws CacheItemNotFoundException while it is null, so putting
 * null acts like clear.
 */
package no.dravanor.loyaltyapp.components.networking2;

class MemoryCache<T> implements Cache<T> {
	// Maybe consider volatile
	private T item;

	@Override
	public T get() throws CacheItemNotFoundException {
		if (item == null) {
			throw new CacheItemNotFoundException();
		}
		return item;
	}

	@Override
	public void put(T item) {
		this.item = item;
	}

	@Override
	public void clear() {
		item = null;
	}
}
