/*
 * Lazily creates and caches the coupon module's shared objects from the host application's Config:
 * the config itself, an API client built from its base URL, key and session provider, and a
 * network controller wrapping its OkHttp client. Each getter builds its object on the first call
 * and returns that same object afterwards.
 */
package no.dravanor.loyaltyapp.components.coupons;

import android.app.Application;

import no.dravanor.loyaltyapp.components.coupons.api.Client;
import no.dravanor.loyaltyapp.components.networking.NetworkController;

public class ApplicationComponent {
    private final CouponsApplication application;
    private Config config;
    private Client apiClient;
    private NetworkController networkController;

    public ApplicationComponent(Application application) {
        // The cast throws ClassCastException when the application does not implement
        // CouponsApplication.
        this.application = (CouponsApplication) application;
    }

    public Config getConfig() {
        if (config == null) {
            config = application.getCouponsConfig();
        }

        return config;
    }

    public Client getApiClient() {
        if (apiClient == null) {
            Config config = getConfig();
            apiClient = new Client(config.getApiBaseUrl(), config.getApiKey(), config.getSessionProvider());
        }

        return apiClient;
    }

    public NetworkController getNetworkController() {
        if (networkController == null) {
            networkController = new NetworkController(getConfig().getOkHttpClient());
        }

        return networkController;
    }
}
