package no.dravanor.loyaltyapp.components.networking2;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public abstract class DataManager<E extends DataSourceAvailabilityChecker> {
	protected final E dataChecker;

	protected DataManager(E dataChecker) {
		this.dataChecker = dataChecker;
	}

	/**
	 * Tries to return data from Func0 that uses a cached version. If any errors occur it then it makes a
	 * server request
	 */
	protected <T> Observable<T> withCache(Cache<T> cache, Func0<Observable<T>> serverRequest) {
		// cache.get() runs as soon as withCache is called, not at subscription, so a miss becomes
		// an error Observable and not an exception thrown here.
		Func0<Observable<T>> localRequest = () -> {
			Observable<T> observable;
			try {
				observable = Observable.just(cache.get());
			} catch (Exception e) {
				observable = Observable.error(e);
			}
			return observable;
		};
		return withCache(localRequest, serverRequest, cache::put);
	}

	/**
	 * Tries to return data from Func0 that uses a cached version. If any errors occur it then it makes a
	 * server request
	 */
	protected <T> Observable<T> withCache(Func0<Observable<T>> cache,
			Func0<Observable<T>> serverRequest,
			Action1<T> updateCache) {
		// Any cache error triggers the fallback. Availability is checked only then, and when
		// offline the original error is replaced by NetworkUnavailableException. Every item from
		// the server is written back to the cache.
		return cache.call()
				.onErrorResumeNext(throwable -> dataChecker.isDataSourceAvailable()
						? serverRequest.call().doOnNext(updateCache) : Observable.error(new NetworkUnavailableException()));
	}

	/**
	 * Each call returns a new, empty MemoryCache, so managers share nothing.
	 */
	protected <T> Cache<T> createCache() {
		return new MemoryCache<>();
	}
}
