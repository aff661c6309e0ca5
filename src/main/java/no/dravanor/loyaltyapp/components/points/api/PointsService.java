/*
 * Declares the Retrofit call for the points endpoint; the relative path is resolved against the
 * base URL set where the service is built.
 */
package no.dravanor.loyaltyapp.components.points.api;

import no.dravanor.loyaltyapp.components.networking2.model.ZendModelRRO;
import no.dravanor.loyaltyapp.components.points.api.rro.PointRRO;

import retrofit2.http.GET;

import rx.Observable;

public interface PointsService {

    @GET("mobile/points/")
    Observable<ZendModelRRO<PointRRO>> getPoints();

}
