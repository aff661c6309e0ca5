/*
 * A single retry() entry point, implemented by NetworkTaskFragment.
 */
package no.dravanor.loyaltyapp.components.networking;

public interface Retryable {
    void retry();
}
