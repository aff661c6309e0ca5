/*
 * Adapts an identity Msisdn to the analytics IdentityAnalytics.Msisdn interface. Each of its three
 * format calls is forwarded unchanged to the wrapped number, so analytics code works only with its
 * own interface.
 */
package no.dravanor.loyaltyapp.components.identity.analytics;

import no.dravanor.loyaltyapp.components.analytics.core.IdentityAnalytics;
import no.dravanor.loyaltyapp.components.identity.core.Msisdn;

public class TrackableMsisdn implements IdentityAnalytics.Msisdn {

    private final Msisdn msisdn;

    public TrackableMsisdn(Msisdn msisdn) {
        this.msisdn = msisdn;
    }

    @Override
    public String formatCountryCode() {
        return msisdn.formatCountryCode();
    }

    @Override
    public String formatNationalNumber() {
        return msisdn.formatNationalNumber();
    }

    @Override
    public String format() {
        return msisdn.format();
    }

}
