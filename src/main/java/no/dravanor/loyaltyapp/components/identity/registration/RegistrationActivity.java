/*
 * Hosts registration for a phone number passed in the launching intent: a personal-details step,
 * then an interests step. On first creation it adds the details fragment and asks the presenter to
 * send a member token to that number, and shows a toast when the presenter reports it sent. The
 * component built here is shared with the child fragments through getComponent. Pressing back on
 * the interests step ends the activity with LoginActivity.RESULT_OPEN_MAIN_CONTENT, as
 * openMainContent does.
 */
package no.dravanor.loyaltyapp.components.identity.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.hannesdorfmann.mosby.mvp.MvpActivity;

import no.dravanor.loyaltyapp.components.common.ui.BrandedToast;
import no.dravanor.loyaltyapp.components.common.ui.KeyboardUtils;
import no.dravanor.loyaltyapp.components.identity.MsisdnParser;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.identity.dagger.ApplicationScope;
import no.dravanor.loyaltyapp.components.identity.dagger.HasComponent;
import no.dravanor.loyaltyapp.components.identity.dagger.components.DaggerRegistrationComponent;
import no.dravanor.loyaltyapp.components.identity.dagger.components.RegistrationComponent;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ActivityModule;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileFragmentManager;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

@SuppressWarnings("PMD")
public class RegistrationActivity extends MvpActivity<RegistrationView, RegistrationPresenter> implements HasComponent<RegistrationComponent>, RegistrationView {

    private RegistrationComponent component;
    private Msisdn msisdn;
    /**
     * Package-private so RegistrationActivity_MembersInjector can assign them directly during
     * component.inject.
     */
    MsisdnParser msisdnParser;
    ProfileFragmentManager profileFragmentManager;

    public static Intent getCallingIntent(Context context, Msisdn msisdn) {
        Intent intent = new Intent(context, RegistrationActivity.class);
        // The number travels as its formatted string under "msisdn", and onCreate parses it back
        // from that same key with forgivingParse.
        intent.putExtra("msisdn", msisdn.format());

        return intent;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the base context so its font handling applies to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate because the superclass creates the presenter
        // through createPresenter, which reads component.
        injectDependencies();
        super.onCreate(savedInstanceState);

        adjustStatusBarColorIfSupported();

        setContentView(R.layout.activity_registration);
        // The number is parsed again on every creation, including recreation, since the field
        // itself is not saved.
        msisdn = msisdnParser.forgivingParse(getIntent().getStringExtra("msisdn"));

        // Done only on first creation: after recreation the fragment is already present, and
        // calling again would send another token.
        if (savedInstanceState == null) {
            addPersonalDetailsFragment(msisdn);
            getPresenter().sendMemberToken(msisdn);
        }
    }

    private void adjustStatusBarColorIfSupported() {
        // setStatusBarColor exists only from Lollipop (API 21), so older versions keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_overlay));
        }
    }

    private void addPersonalDetailsFragment(Msisdn msisdn) {
        RegistrationPersonalDetailsFragment fragment = RegistrationPersonalDetailsFragment.newInstance(msisdn);
        profileFragmentManager.addPersonalDetailsFragmentImmediatelyIfNeeded(fragment);
    }

    @Override
    public void showMemberTokenSent() {
        BrandedToast.showText(this, R.string.password_sent, Toast.LENGTH_SHORT);
    }

    @Override
    public void showInterests() {
        KeyboardUtils.hideKeyboard(getWindow().getDecorView().getRootView());
        profileFragmentManager.addInterestsFragmentIfNeeded(new RegistrationInterestsFragment());
    }

    @Override
    public void onBackPressed() {
        // Back on the interests step skips returning to the details form and ends registration as
        // if it were complete. On the details step, back behaves normally.
        if (isInterestsStep()) {
            openMainContent();
        } else {
            super.onBackPressed();
        }
    }

    private boolean isInterestsStep(){
        // The step is detected by whether an interests fragment is present, so the check stays
        // correct after recreation.
        return profileFragmentManager.findInterestsFragment() != null;
    }

    @Override
    public void openMainContent() {
        setResult(LoginActivity.RESULT_OPEN_MAIN_CONTENT);
        finish();
    }

    @Override
    public RegistrationPresenter createPresenter() {
        return component.presenter();
    }

    protected void injectDependencies() {
        // The component is built once per activity instance, so the child fragments that fetch it
        // through getComponent share it. Injection still runs on every call.
        if (component == null) {
            component = DaggerRegistrationComponent.builder()
                    .applicationComponent(ApplicationScope.getComponent(getApplication()))
                    .activityModule(new ActivityModule(this))
                    .build();
        }

        component.inject(this);
    }

    @Override
    public RegistrationComponent getComponent() {
        return component;
    }

}
