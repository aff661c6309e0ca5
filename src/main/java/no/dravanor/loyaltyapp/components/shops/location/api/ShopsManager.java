/*
 * Serves shop lists and single shops, backed by the ShopsService HTTP calls and one list cache.
 * The two list methods pass listCache and a supplier of the network request to the inherited
 * withCache. getShop first scans whatever list the cache holds and falls back to the alphabetical
 * request only on a miss. filterShops only reads the cache and never sends a request. clearCache
 * empties that cache for every reader.
 */
package no.dravanor.loyaltyapp.components.shops.location.api;

import android.location.Location;

import java.util.Collections;
import java.util.List;

import no.dravanor.loyaltyapp.components.networking2.Cache;
import no.dravanor.loyaltyapp.components.networking2.CacheItemNotFoundException;
import no.dravanor.loyaltyapp.components.networking2.NetworkController;
import no.dravanor.loyaltyapp.components.networking2.NetworkDataManager;
import no.dravanor.loyaltyapp.components.shops.location.ShopFilter;
import no.dravanor.loyaltyapp.components.shops.location.api.rro.ShopRRO;

import rx.Observable;

public class ShopsManager extends NetworkDataManager {

    private final ShopsService api;
    private final ShopFilter shopFilter;
    /**
     * A single cache object, passed to both list queries and read directly by getShop and
     * filterShops.
     */
    private final Cache<List<ShopRRO>> listCache;

    public ShopsManager(NetworkController dataChecker, ShopsService api, ShopFilter shopFilter) {
        super(dataChecker);

        this.api = api;
        this.shopFilter = shopFilter;
        this.listCache = createCache();
    }

    public Observable<List<ShopRRO>> getShopsAlphabetically() {
        return withCache(listCache, () -> api.getShopsAlphabetically().map(shopRROS -> shopRROS.getItems()));
    }

    public Observable<List<ShopRRO>> getClosestShops(Location location) {
        return withCache(listCache, () -> api.getClosestShops(location.getLatitude(), location.getLongitude()).map(shopCollectionRRO -> shopCollectionRRO.getItems()));
    }

    public Observable<ShopRRO> getShop(Integer shopId) {
        try {
            // if there is item in cache, resolve it instantly
            for (ShopRRO item : listCache.get()) {
                // item.id is an int autoboxed to Integer, so equals compares values; shopId must
                // not be null here.
                if (shopId.equals(item.id))
                    return Observable.just(item);
            }

            // A miss is thrown as the same exception an empty cache raises, so both cases share
            // the fallback below. Example: the cache holds ids 3 and 5, so getShop(7) throws here
            // and requests the list.
            throw new CacheItemNotFoundException();
        } catch (CacheItemNotFoundException exception) {
            // otherwise trigger request and skim through response
            return getShopsAlphabetically().map(shopRROS -> {
                for (ShopRRO shopRRO : shopRROS) {
                    if (shopId.equals(shopRRO.id))
                        return shopRRO;
                }

                // Thrown inside map, so it reaches subscribers as an error on the returned
                // Observable instead of escaping the call. A response holding only ids 3 and 5
                // ends here for getShop(7).
                throw new RuntimeException("shop not found");
            });
        }
    }

    public Observable<List<ShopRRO>> filterShops(String query) {
        // defer reads the cache at subscription time, so a subscriber sees the list cached then,
        // not when filterShops was called.
        return Observable.defer(() -> {
            try {
                return Observable.just(shopFilter.performFiltering(listCache.get(), query));
            } catch (CacheItemNotFoundException exception) {
                // With nothing cached the result is an empty list, not an error, and no request is
                // made.
                return Observable.just(Collections.emptyList());
            }
        });
    }

    public void clearCache() {
        listCache.clear();
    }
}
