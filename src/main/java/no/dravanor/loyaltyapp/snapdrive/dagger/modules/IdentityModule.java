/*
 * Supplies the identity feature's collaborators: the authentication navigator factory, the
 * operations run after login and logout, and the feature Config. The two operations link identity
 * to the drawer by switching the NavigationList they receive between its signed-in and signed-out
 * scopes. provideConfig wires those operations into the Config along with the registration and
 * profile forms and settings read through ApplicationModule.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.modules;

import java.util.Arrays;

import no.dravanor.loyaltyapp.components.analytics.mixpanel.IdentityAnalyticsMixpanel;
import no.dravanor.loyaltyapp.components.analytics.mixpanel.tracker.Tracker;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegateFactory;
import no.dravanor.loyaltyapp.components.identity.Config;
import no.dravanor.loyaltyapp.components.identity.LoginConfirmationDialogNavigatorFactory;
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationOperation;
import no.dravanor.loyaltyapp.components.identity.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.identity.ProfileFormBuilder;
import no.dravanor.loyaltyapp.components.identity.core.AuthenticationNavigatorFactory;
import no.dravanor.loyaltyapp.components.identity.pickers.PredefinedFormFields;
import no.dravanor.loyaltyapp.snapdrive.NavigationList;
import no.dravanor.loyaltyapp.snapdrive.R;

import okhttp3.OkHttpClient;

public class IdentityModule {

    /**
     * Returns a new LoginConfirmationDialogNavigatorFactory on each call.
     */
    public AuthenticationNavigatorFactory provideAuthenticationNavigatorFactory() {
        return new LoginConfirmationDialogNavigatorFactory();
    }

    public PostAuthenticationOperation providePostAuthenticationOperation(final NavigationList navigationList) {
        // The session argument is ignored and only the scope of this NavigationList changes, so
        // the drawer shows the sign-in only if it uses this same instance.
        return userSession -> navigationList.setScope(NavigationList.SCOPE_SIGNED_IN);
    }

    public PostLogoutOperation providePostLogoutOperation(final NavigationList navigationList) {
        // Sets SCOPE_SIGNED_OUT (3), which adds the GUEST bit that the login entry carries.
        return () -> navigationList.setScope(NavigationList.SCOPE_SIGNED_OUT);
    }

    /**
     * The registration form reads the SMS code from its "password" field.
     */
    public Config provideConfig(Tracker tracker, PostAuthenticationOperation postAuthenticationOperation,
                                PostLogoutOperation postLogoutOperation,
                                MainNavigationActivityDelegateFactory mainNavigationActivityDelegateFactory,
                                OkHttpClient okHttpClient) {
        // Registration requires six fields, starting with PASSWORD, and leaves ZIP_CODE optional;
        // the profile form has no password field, requires the other five and makes ADDRESS,
        // ZIP_CODE and CHILD_BIRTH_YEARS optional. Interests come from the identity_interests
        // string array and the three API values from string settings, so ApplicationModule must
        // already hold the App.
        return new Config.Builder()
                .setAnalytics(new IdentityAnalyticsMixpanel(tracker))
                .setOkHttpClient(okHttpClient)
                .setMainNavigationActivityDelegateFactory(mainNavigationActivityDelegateFactory)
                .setPostAuthenticationOperation(postAuthenticationOperation)
                .setPostLogoutOperation(postLogoutOperation)
                .setRegistrationForm(new ProfileFormBuilder()
                        .addRequiredField(PredefinedFormFields.PASSWORD)
                        .addRequiredField(PredefinedFormFields.FIRST_NAME)
                        .addRequiredField(PredefinedFormFields.LAST_NAME)
                        .addRequiredField(PredefinedFormFields.EMAIL)
                        .addRequiredField(PredefinedFormFields.BIRTHDAY)
                        .addRequiredField(PredefinedFormFields.GENDER)
                        .addOptionalField(PredefinedFormFields.ZIP_CODE)
                        .build())
                .setProfileForm(new ProfileFormBuilder()
                        .addRequiredField(PredefinedFormFields.FIRST_NAME)
                        .addRequiredField(PredefinedFormFields.LAST_NAME)
                        .addRequiredField(PredefinedFormFields.EMAIL)
                        .addRequiredField(PredefinedFormFields.BIRTHDAY)
                        .addRequiredField(PredefinedFormFields.GENDER)
                        .addOptionalField(PredefinedFormFields.ADDRESS)
                        .addOptionalField(PredefinedFormFields.ZIP_CODE)
                        .addOptionalField(PredefinedFormFields.CHILD_BIRTH_YEARS)
                        .build())
                .setInterests(Arrays.asList(ApplicationModule.getSettings(R.array.identity_interests)))
                .setApiBaseUrl(ApplicationModule.getSetting(R.string.api_base_url))
                .setApiLoyaltyClub(ApplicationModule.getSetting(R.string.api_loyalty_club))
                .setApiPublicToken(ApplicationModule.getSetting(R.string.api_public_token))
                .build();
    }
}
