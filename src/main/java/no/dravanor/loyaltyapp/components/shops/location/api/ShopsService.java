/*
 * Retrofit endpoint definitions for the shop list; both calls hit the same path and return
 * Observables that ShopsManager unwraps with getItems.
 */
package no.dravanor.loyaltyapp.components.shops.location.api;

import no.dravanor.loyaltyapp.components.shops.location.api.rro.ShopCollectionRRO;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ShopsService {

    @GET("/mobile/stores")
    Observable<ShopCollectionRRO> getShopsAlphabetically();

    @GET("/mobile/stores")
    Observable<ShopCollectionRRO> getClosestShops(@Query("latitude") double latitude, @Query("longitude") double longitude);
}
