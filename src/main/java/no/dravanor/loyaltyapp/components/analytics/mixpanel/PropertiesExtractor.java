/*
 * Converts identity data into tracker properties. A profile becomes name, email, birthday, a
 * numeric zip code and an optional gender. A phone number becomes separate country code and
 * national number entries.
 */
package no.dravanor.loyaltyapp.components.analytics.mixpanel;

import no.dravanor.loyaltyapp.components.analytics.core.IdentityAnalytics;
import no.dravanor.loyaltyapp.components.analytics.mixpanel.tracker.Tracker;

class PropertiesExtractor {

    Tracker.Properties extractFrom(IdentityAnalytics.UserProfile profile) {

        final Tracker.Properties properties = new Tracker.Properties();

        properties.put("$first_name", profile.getFirstName())
                .put("$last_name", profile.getLastName())
                .put("$email", profile.getEmail())
                .put("birthday", profile.getBirthday());

        // Non-numeric zip codes are reported as -1
        try {
            // parseInt drops leading zeros, so "0150" is sent as 150. A null zip code also throws
            // NumberFormatException and becomes -1.
            properties.put("zip_code", Integer.parseInt(profile.getZipCode()));
        } catch (NumberFormatException e) {
            properties.put("zip_code", -1);
        }

        // A null gender matches neither branch, so the gender key is left out entirely.
        if (profile.getGender() == IdentityAnalytics.UserProfile.Gender.MALE) {
            properties.put("gender", "male");
        } else if (profile.getGender() == IdentityAnalytics.UserProfile.Gender.FEMALE) {
            properties.put("gender", "female");
        }

        return properties;
    }

    Tracker.Properties extractFrom(IdentityAnalytics.Msisdn msisdn) {

        // String.valueOf turns a null part into the text "null" instead of leaving the entry out.
        return new Tracker.Properties()
                .put("country_code", String.valueOf(msisdn.formatCountryCode()))
                .put("mobile_number", String.valueOf(msisdn.formatNationalNumber()));
    }
}
