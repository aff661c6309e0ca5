/*
 * Supplies the app-wide objects, mostly taken from the PointsApplication's Config, and assembles
 * the network stack from them. The Config's base OkHttpClient is copied with an AuthInterceptor
 * added. That client, together with an @Expose-only Gson, backs a Retrofit PointsService that uses
 * RxJava call adapters. For error messages, a NetworkingErrorMessageFactory is wrapped in a
 * HumanErrorMessageFactory. Every method creates or fetches a value on each call; any caching is
 * done by the component that calls them.
 */
package no.dravanor.loyaltyapp.components.points.dagger;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegateFactory;
import no.dravanor.loyaltyapp.components.networking2.NetworkController;
import no.dravanor.loyaltyapp.components.networking2.error.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.networking2.error.NetworkingErrorMessageFactory;
import no.dravanor.loyaltyapp.components.points.Config;
import no.dravanor.loyaltyapp.components.points.PointsApplication;
import no.dravanor.loyaltyapp.components.points.api.AuthInterceptor;
import no.dravanor.loyaltyapp.components.points.api.PointsService;
import no.dravanor.loyaltyapp.snapdrive.HumanErrorMessageFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApplicationModule {

    private final PointsApplication application;

    public ApplicationModule(PointsApplication application) {
        this.application = application;
    }

    Config provideConfig() {
        return application.getPointsConfig();
    }

    NetworkController provideNetworkController() {
        return new NetworkController((Context) application);
    }

    MainNavigationActivityDelegateFactory provideMainNavigationActivityDelegateFactory() {
        // Reads the Config again instead of taking it as a parameter, so the value comes from
        // whatever getPointsConfig() returns at call time.
        return application.getPointsConfig().getMainNavigationActivityDelegateFactory();
    }

    OkHttpClient provideOkHttpClient() {
        return application.getPointsConfig().getOkHttpClient();
    }

    Gson gson() {
        return new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
    }

    Context provideContext() {
        return (Context) application;
    }

    /**
     * newBuilder shares the base client's connection pool and settings but leaves the passed
     * client unchanged, so other users of the base client send no auth headers.
     */
    OkHttpClient provideHttpClient(OkHttpClient okHttpClient, Config config) {
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        // The API key and session provider are read from Config once, when the client is built;
        // the session itself is fetched per request inside the interceptor.
        builder.interceptors().add(new AuthInterceptor(config.getApiKey(), config.getSessionProvider()));
        return builder.build();
    }

    ErrorMessageFactory provideErrorMessageFactory(Context context) {
        return new NetworkingErrorMessageFactory(context);
    }

    /**
     * DaggerApplicationComponent feeds this the NetworkingErrorMessageFactory from
     * provideErrorMessageFactory and exposes only the wrapped result.
     */
    ErrorMessageFactory providePointsErrorMessageFactory(Context context, ErrorMessageFactory errorMessageFactory) {
        return new HumanErrorMessageFactory(context, errorMessageFactory);
    }

    /**
     * Retrofit rejects a base URL without a trailing slash; with a valid base, "mobile/points/" is
     * appended to it for getPoints.
     */
    PointsService providePointsService(Config config, OkHttpClient okHttpClient, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(config.getApiBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(PointsService.class);
    }
}
