/*
 * Adapts ProfilePersonalDetails to the analytics user-profile interface. Each text field is read
 * from the details map by its JSON key, while the birthday and gender come through the details'
 * typed getters. The gender is translated from the identity enum to the analytics one.
 */
package no.dravanor.loyaltyapp.components.identity.analytics;

import java.util.Date;

import no.dravanor.loyaltyapp.components.analytics.core.IdentityAnalytics;
import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;

public class TrackablePersonalDetails implements IdentityAnalytics.UserProfile {

    private final ProfilePersonalDetails personalDetails;

    public TrackablePersonalDetails(ProfilePersonalDetails personalDetails) {
        this.personalDetails = personalDetails;
    }

    @Override
    public String getFirstName() {
        // Each key must match a name that ProfilePersonalDetails stores, such as "first_name"; a
        // key that is absent from the map yields null.
        return personalDetails.getString("first_name");
    }

    @Override
    public String getLastName() {
        return personalDetails.getString("last_name");
    }

    @Override
    public String getEmail() {
        return personalDetails.getString("email");
    }

    @Override
    public Date getBirthday() {
        return personalDetails.getBirthday();
    }

    @Override
    public String getZipCode() {
        return personalDetails.getString("zip_code");
    }

    @Override
    public Gender getGender() {
        // MAN maps to MALE and WOMAN maps to FEMALE. An unset gender gives null, so analytics
        // receives no value rather than a default.
        return personalDetails.getGender() == no.dravanor.loyaltyapp.components.identity.api.rro.Gender.MAN
                ? Gender.MALE
                : personalDetails.getGender() == no.dravanor.loyaltyapp.components.identity.api.rro.Gender.WOMAN
                    ? Gender.FEMALE
                    : null;
    }

}
