/*
 * Single-method contract through which callers obtain the current UserSession.
 */
package no.dravanor.loyaltyapp.components.identity.core;

public interface SessionProvider {
    UserSession getSession();
}
