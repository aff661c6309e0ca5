/*
 * Application-wide dependency contract whose getters hand out shared services such as networking,
 * API access, config and the event bus. DaggerApplicationComponent implements it, and
 * DaggerMemberCardComponent pulls Config and Authenticator through it.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.components;

import android.content.Context;

import de.greenrobot.event.EventBus;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.Config;
import no.dravanor.loyaltyapp.components.identity.api.Client;
import no.dravanor.loyaltyapp.components.networking.NetworkController;

public interface ApplicationComponent {

    NetworkController getNetworkController();

    Client getApiClient();

    Config getConfig();

    Authenticator getAuthenticator();

    Context getApplicationContext();

    EventBus getEventBus();

}
