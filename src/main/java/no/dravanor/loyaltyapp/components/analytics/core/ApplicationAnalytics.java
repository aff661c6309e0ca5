package no.dravanor.loyaltyapp.components.analytics.core;

/**
 * The interface to handle AppLifecycle events.
 */
public interface ApplicationAnalytics extends Analytics {
}
