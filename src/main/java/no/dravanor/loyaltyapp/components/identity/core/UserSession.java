package no.dravanor.loyaltyapp.components.identity.core;

/**
 * <p>The authentication session for the logged in user
 */
public interface UserSession {
    /**
     * @return MSISDN of the user
     */
    Msisdn getMsisdn();

    /**
     * @return Password of the user
     */
    String getPassword();
}
