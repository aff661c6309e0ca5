/*
 * Supplies application-wide objects for the shop-location feature, most of them built from the
 * Config that the application itself returns. The request path is assembled here. An OkHttpClient
 * is derived from Config's client with an auth interceptor, and a Gson reads only exposed fields.
 * A Retrofit ShopsService sits on top of both, and a ShopsManager combines that service with a
 * NetworkController and a name/address/city filter. Error messages and analytics are also
 * supplied, from the application context and Config.
 */
package no.dravanor.loyaltyapp.components.shops.location.dagger.modules;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import no.dravanor.loyaltyapp.components.analytics.core.ShopsLocationAnalytics;
import no.dravanor.loyaltyapp.components.common.ui.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.networking2.NetworkController;
import no.dravanor.loyaltyapp.components.networking2.error.NetworkingErrorMessageFactory;
import no.dravanor.loyaltyapp.components.shops.location.Config;
import no.dravanor.loyaltyapp.components.shops.location.HumanErrorMessageFactory;
import no.dravanor.loyaltyapp.components.shops.location.ShopFilter;
import no.dravanor.loyaltyapp.components.shops.location.ShopsLocationApplication;
import no.dravanor.loyaltyapp.components.shops.location.api.AuthInterceptor;
import no.dravanor.loyaltyapp.components.shops.location.api.ShopsManager;
import no.dravanor.loyaltyapp.components.shops.location.api.ShopsService;
import no.dravanor.loyaltyapp.components.shops.location.filters.NameAddressCityShopFilter;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Bindings for the whole application. None is scoped here: DaggerApplicationComponent keeps one
 * of each, so one Gson, OkHttpClient, Retrofit service and ShopsManager are shared.
 */
@Module
public class ApplicationModule {

    private final ShopsLocationApplication application;
    private final Context context;

    public ApplicationModule(Application application) {
        // Throws ClassCastException unless the Application passed in is a
        // ShopsLocationApplication, which provideConfig needs for getShopsLocationConfig().
        this.application = (ShopsLocationApplication) application;
        // Keeps the application context, not the Application, as the Context binding handed to the
        // providers that take one.
        this.context = application.getApplicationContext();
    }

    @Provides
    public Config provideConfig() {
        return application.getShopsLocationConfig();
    }

    @Provides
    public Context provideApplicationContext() {
        return context;
    }

    @Provides
    public ErrorMessageFactory provideErrorMessageFactory(Context context) {
        // The networking error factory is passed into HumanErrorMessageFactory, both built on the
        // same application context.
        return new HumanErrorMessageFactory(context, new NetworkingErrorMessageFactory(context));
    }

    @Provides
    public ShopsLocationAnalytics provideAnalytics(Config config) {
        return config.getAnalytics();
    }

    @Provides
    public NetworkController provideNetworkController(Context context) {
        return new NetworkController(context);
    }

    @Provides
    public ShopsManager provideShopsManager(NetworkController networkController, ShopsService api,  ShopFilter shopFilter) {
        return new ShopsManager(networkController, api, shopFilter);
    }

    @Provides
    public ShopFilter provideShopFilter() {
        return new NameAddressCityShopFilter();
    }

    @Provides
    public ShopsService provideShopsService(Config config, OkHttpClient client, Gson gson) {
        // Retrofit requires the base URL from Config to end with a slash. The RxJava adapter lets
        // ShopsService methods return RxJava types, and bodies are converted with the injected
        // Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(config.getApiBaseUrl())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return retrofit.create(ShopsService.class);
    }

    @Provides
    public OkHttpClient provideOkHttpClient(Config config) {
        // newBuilder() shares the connection pool and dispatcher of Config's client but adds the
        // AuthInterceptor only to the copy, leaving Config's client unchanged.
        return config.getOkHttpClient().newBuilder()
                .addInterceptor(new AuthInterceptor(config.getApiKey()))
                .build();
    }

    @Provides
    public Gson provideGson() {
        // Fields without @Expose are skipped in both serialization and deserialization of request
        // and response bodies.
        return new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
    }

}
