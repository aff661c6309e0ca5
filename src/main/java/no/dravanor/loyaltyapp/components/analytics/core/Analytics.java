package no.dravanor.loyaltyapp.components.analytics.core;

/**
 * The interface the whole analytics system is based on.
 */
public interface Analytics {

    /**
     * Flushes pending analytics events.
     */
    void flush();
}
