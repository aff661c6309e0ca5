/*
 * Reports identity events and keeps the tracker's user identity in step with login, registration
 * and logout. Profile and phone data become tracker properties through a PropertiesExtractor
 * created here. These properties go either onto the user through setProperties or onto single
 * events. Login and registration call identify with the formatted phone number, and logout clears
 * super properties and resets the tracker, so the order of calls inside each method matters.
 */
package no.dravanor.loyaltyapp.components.analytics.mixpanel;

import no.dravanor.loyaltyapp.components.analytics.core.IdentityAnalytics;
import no.dravanor.loyaltyapp.components.analytics.mixpanel.tracker.Tracker;

public class IdentityAnalyticsMixpanel implements IdentityAnalytics {

    private final Tracker tracker;
    private final PropertiesExtractor propertiesExtractor;

    public IdentityAnalyticsMixpanel(Tracker tracker) {
        this.tracker = tracker;
        this.propertiesExtractor = new PropertiesExtractor();
    }

    @Override
    public void onLoginSkipped() {

        tracker.track("login:skipped");
        // Flushed right after tracking rather than left pending.
        tracker.flush();
    }

    @Override
    public void onSuccessLogin(Msisdn msisdn, UserProfile profile) {

        // The profile properties are set, and the guest event is tracked and flushed, while the
        // tracker still holds the pre-login identity. Only then does identify switch to the phone
        // number, and login:success is tracked under it.
        tracker.setProperties(propertiesExtractor.extractFrom(profile));

        tracker.track("login:success:guest");
        tracker.flush();

        tracker.identify(msisdn.format());
        tracker.track("login:success");
    }

    @Override
    public void onSuccessRegistration(Msisdn msisdn, UserProfile profile) {

        // Registration aliases the phone number before identifying with it and sets the profile
        // properties afterwards, whereas login sets them first.
        tracker.alias(msisdn.format());
        tracker.identify(msisdn.format());

        tracker.setProperties(propertiesExtractor.extractFrom(profile));
        tracker.track("registration:success");
    }

    @Override
    public void onProfileUpdated(UserProfile profile) {
        tracker.setProperties(propertiesExtractor.extractFrom(profile));
        tracker.track("profile:updated");
    }

    @Override
    public void onLogout() {

        // The logout event is tracked before super properties are cleared and the tracker is
        // reset, so it is recorded while the session state still exists.
        tracker.track("profile:logout");
        tracker.clearSuperProperties();
        tracker.reset();
    }

    @Override
    public void trackLoginOpen() {
        tracker.track("login:open");
    }

    @Override
    public void trackMemberCardOpen() {
        tracker.track("member_card:open");
    }

    @Override
    public void trackProfileOpen() {
        tracker.track("profile:open");
    }

    @Override
    public void trackInterestsOpen() {
        tracker.track("interests:open");
    }

    @Override
    public void trackLoginNumberInvalid(String phoneNumber) {

        final Tracker.Properties properties = Tracker.Properties
                .withPair("mobile_number", phoneNumber);

        tracker.track("login:number_invalid", properties);
    }

    @Override
    public void trackLoginFailed(Msisdn msisdn) {
        tracker.track("login:failed", propertiesExtractor.extractFrom(msisdn));
    }

    @Override
    public void trackUserMissing(Msisdn msisdn) {
        tracker.track("login:user_missing", propertiesExtractor.extractFrom(msisdn));
    }

    @Override
    public void trackUserExists(Msisdn msisdn) {
        tracker.track("login:user_exists", propertiesExtractor.extractFrom(msisdn));
    }

    @Override
    public void trackTermsOpen() {
        tracker.track("terms:open");
    }

    @Override
    public void trackRegistrationFormValidationFailed(Msisdn msisdn, UserProfile profile) {

        final Tracker.Properties profileProperties = propertiesExtractor.extractFrom(profile);
        final Tracker.Properties msisdnProperties = propertiesExtractor.extractFrom(msisdn);

        // Profile and phone properties are merged into one set, so the failure event carries both
        // the form data and the number.
        tracker.track("registration:invalid_form", profileProperties.merge(msisdnProperties));
    }

    @Override
    public void trackRegistrationFailed(Msisdn msisdn, UserProfile profile) {

        final Tracker.Properties profileProperties = propertiesExtractor.extractFrom(profile);
        final Tracker.Properties msisdnProperties = propertiesExtractor.extractFrom(msisdn);

        tracker.track("registration:failed", profileProperties.merge(msisdnProperties));
    }

    @Override
    public void flush() {
        tracker.flush();
    }
}
