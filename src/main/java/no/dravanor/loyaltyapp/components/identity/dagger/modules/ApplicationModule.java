/*
 * Supplies application-wide objects: the identity Config, the application context, the default
 * EventBus, an API client, the Authenticator and the HTTP stack. Config is the hub. The API client
 * settings and the OkHttpClient are read from it, and NetworkController wraps that same
 * OkHttpClient.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import android.app.Application;
import android.content.Context;

import de.greenrobot.event.EventBus;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.Config;
import no.dravanor.loyaltyapp.components.identity.IdentityApplication;
import no.dravanor.loyaltyapp.components.identity.api.Client;
import no.dravanor.loyaltyapp.components.networking.NetworkController;

import okhttp3.OkHttpClient;

public class ApplicationModule {

    private final IdentityApplication application;
    private final Context context;

    public ApplicationModule(Application application) {
        // Throws ClassCastException unless the Application is an IdentityApplication; the stored
        // context is the application context, not the object passed in.
        this.application = (IdentityApplication) application;
        this.context = application.getApplicationContext();
    }

    public Config provideConfig() {
        return application.getIdentityConfig();
    }

    public Context provideApplicationContext() {
        return this.context;
    }

    public EventBus provideEventBus() {
        // Returns the process-wide default EventBus, so everything injected from here shares one
        // bus.
        return EventBus.getDefault();
    }

    public Client provideApiClient(Config config) {
        // Reads the base URL, club and public token from Config on each call and builds a new
        // Client each time.
        return new Client(config.getApiBaseUrl(), config.getApiLoyaltyClub(), config.getApiPublicToken());
    }

    public Authenticator provideAuthenticator(Context context) {
        // Delegates to the Authenticator's static accessor instead of constructing one here.
        return Authenticator.getInstance(context);
    }

    public NetworkController provideNetworkController(OkHttpClient client) {
        return new NetworkController(client);
    }

    public OkHttpClient provideOkHttpClient(Config config) {
        return config.getOkHttpClient();
    }

}
