/*
 * Declares identity events: screens opened, login and registration outcomes, profile updates and
 * logout. Several methods take the nested Msisdn and UserProfile views, so implementations read
 * phone numbers and profile fields through them without depending on concrete account classes.
 */
package no.dravanor.loyaltyapp.components.analytics.core;

import java.util.Date;

/**
 * The interface to handle all Identity related events.
 */
public interface IdentityAnalytics extends Analytics {

    void trackLoginOpen();

    void trackMemberCardOpen();

    void trackProfileOpen();

    void trackTermsOpen();

    void trackLoginNumberInvalid(String phoneNumber);

    void trackInterestsOpen();

    void onLoginSkipped();

    void onSuccessLogin(Msisdn msisdn, UserProfile profile);

    void onSuccessRegistration(Msisdn msisdn, UserProfile profile);

    void onProfileUpdated(UserProfile profile);

    void onLogout();

    void trackLoginFailed(Msisdn msisdn);

    void trackRegistrationFormValidationFailed(Msisdn msisdn, UserProfile profile);

    void trackRegistrationFailed(Msisdn msisdn, UserProfile userProfile);

    void trackUserMissing(Msisdn msisdn);

    void trackUserExists(Msisdn msisdn);

    interface UserProfile {

        String getFirstName();

        String getLastName();

        String getEmail();

        Date getBirthday();

        String getZipCode();

        Gender getGender();

        enum Gender {
            MALE,
            FEMALE
        }
    }

    /**
     * A phone number view that renders the full number, the country code alone, or the national
     * part alone. The Mixpanel implementation uses format() as the user identity and the two
     * partial forms as event properties.
     */
    interface Msisdn {

        String format();

        String formatCountryCode();

        String formatNationalNumber();
    }
}
