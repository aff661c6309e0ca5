/*
 * Assembles the articles network stack: an OkHttpClient derived from the config's client with the
 * AuthInterceptor added, a Gson that serializes only @Expose fields, and a Retrofit that joins a
 * client and Gson with the config's base URL and the RxJava call adapter. provideRetrofit takes
 * its client and Gson as parameters, such as those built by the other methods here.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.modules;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import no.dravanor.loyaltyapp.components.articles.Config;
import no.dravanor.loyaltyapp.components.articles.api.AuthInterceptor;
import no.dravanor.loyaltyapp.components.networking2.NetworkController;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {

    public Retrofit provideRetrofit(Config config, OkHttpClient client, Gson gson) {
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(config.getApiBaseUrl())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    public OkHttpClient provideOkHttpClient(Config config, AuthInterceptor authInterceptor) {
        // newBuilder copies the config client's settings into a new builder, so adding the
        // interceptor here leaves the config's own client unchanged.
        OkHttpClient.Builder builder = config.getOkHttpClient().newBuilder();
        builder.addInterceptor(authInterceptor);
        return builder.build();
    }

    public Gson provideGson() {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }

    public NetworkController provideNetworkController(Context context) {
        return new NetworkController(context);
    }

}
