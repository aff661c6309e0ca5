/*
 * Application-wide accessors for the shops manager, analytics, error message factory and config;
 * DaggerApplicationComponent implements them with one cached instance of each per component.
 */
package no.dravanor.loyaltyapp.components.shops.location.dagger.components;

import no.dravanor.loyaltyapp.components.analytics.core.ShopsLocationAnalytics;
import no.dravanor.loyaltyapp.components.common.ui.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.shops.location.Config;
import no.dravanor.loyaltyapp.components.shops.location.api.ShopsManager;

public interface ApplicationComponent {

    ShopsManager getShopsManager();

    ShopsLocationAnalytics getAnalytics();

    ErrorMessageFactory getErrorMessageFactory();

    Config getConfig();
}
