/*
 * Contract for the Application object, from which WelcomeActivity reads its page configuration.
 */
package no.dravanor.loyaltyapp.components.welcome;

public interface WelcomeApplication {
    Config getWelcomeConfig();
}
