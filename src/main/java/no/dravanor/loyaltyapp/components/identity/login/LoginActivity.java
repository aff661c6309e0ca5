/*
 * Shows a two-step login screen: the member types a number, gets a member token by SMS, then types
 * the token, and a skip button is offered when the Config allows it. Clicks go to the presenter,
 * which calls back through the LoginView methods to switch the form, show errors or finish.
 * Dependencies come from a login component built once on top of the application component, and
 * they must be in place before super.onCreate runs. Registration is started for a result, and a
 * registration that asks for main content closes this screen the same way a login does.
 */
package no.dravanor.loyaltyapp.components.identity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.hannesdorfmann.mosby.mvp.MvpActivity;

import javax.inject.Inject;

import no.dravanor.loyaltyapp.components.common.ui.BrandedToast;
import no.dravanor.loyaltyapp.components.common.ui.ButtonLoader;
import no.dravanor.loyaltyapp.components.common.ui.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.identity.LauncherNavigator;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.RegistrationNavigator;
import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.identity.dagger.ApplicationScope;
import no.dravanor.loyaltyapp.components.identity.dagger.components.ApplicationComponent;
import no.dravanor.loyaltyapp.components.identity.dagger.components.DaggerLoginComponent;
import no.dravanor.loyaltyapp.components.identity.dagger.components.LoginComponent;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ActivityModule;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Login by phone number and the member token sent by SMS. When done it opens the intent it was
 * given, or the launcher activity when it is the last screen of its task.
 */
public class LoginActivity extends MvpActivity<LoginView, LoginPresenter>
        implements LoginView, View.OnClickListener {

    /**
     * Key under which getCallingIntent stores the intent that openMainContent starts after login.
     */
    private static final String EXTRA_POST_AUTHENTICATION_INTENT = "post_authentication_intent";
    /** RegistrationFormNavigator starts registration with this request code. */
    public static final int REQUEST_REGISTRATION = 1;
    /** RegistrationActivity finishes with this result code when main content should open. */
    public static final int RESULT_OPEN_MAIN_CONTENT = 3;

    /**
     * Filled by component.inject in injectDependencies, so they are usable only once onCreate has
     * begun.
     */
    @Inject RegistrationNavigator registrationNavigator;
    @Inject LauncherNavigator launcherNavigator;
    @Inject ErrorMessageFactory errorMessageFactory;

    /**
     * Bound in bindViews after setContentView; null before onCreate finishes.
     */
    EditText msisdnField;
    Button submitMsisdnButton;
    EditText memberTokenField;
    Button submitMemberTokenButton;
    Button skipButton;

    private ApplicationComponent applicationComponent;
    /**
     * Built once per activity instance; injectDependencies reuses it on later calls.
     */
    private LoginComponent component;

    /**
     * postAuthenticationIntent may be null; openMainContent then falls back to the launcher or
     * just finishes.
     */
    public static Intent getCallingIntent(Context context, Intent postAuthenticationIntent) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_POST_AUTHENTICATION_INTENT, postAuthenticationIntent);
        return intent;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy before anything else uses it, so views inflated
        // later pick up its font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Mosby creates the presenter in super.onCreate through createPresenter, which reads
        // component.
        injectDependencies();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        bindViews();
        // The Config decides on each creation whether skipping is offered; a hidden skip button is
        // GONE, so it takes no layout space.
        skipButton.setVisibility(applicationComponent.getConfig().isSkippingAuthenticationEnabled()
                ? View.VISIBLE : View.GONE);
    }

    private void bindViews() {
        msisdnField = (EditText) findViewById(R.id.msisdn);
        submitMsisdnButton = (Button) findViewById(R.id.submit_msisdn);
        memberTokenField = (EditText) findViewById(R.id.member_token);
        submitMemberTokenButton = (Button) findViewById(R.id.submit_member_token);
        skipButton = (Button) findViewById(R.id.skip);
        submitMsisdnButton.setOnClickListener(this);
        submitMemberTokenButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit_msisdn) {
            getPresenter().submitMsisdn(msisdnField.getText().toString());
        } else if (v.getId() == R.id.submit_member_token) {
            // The number is read again from its field, which showMemberTokenSent disabled, so it
            // still holds the number the token was sent to.
            getPresenter().submitMemberToken(msisdnField.getText().toString(),
                    memberTokenField.getText().toString());
        } else if (v.getId() == R.id.skip) {
            getPresenter().skip();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code, such as a cancelled registration, keeps the login
        // screen open.
        if (requestCode == REQUEST_REGISTRATION && resultCode == RESULT_OPEN_MAIN_CONTENT) {
            openMainContent();
        }
    }

    @Override
    public void showLoading() {
        ButtonLoader.showLoading(currentSubmitButton());
    }

    @Override
    public void hideLoading() {
        ButtonLoader.hideLoading(currentSubmitButton());
    }

    private Button currentSubmitButton() {
        // The token field becomes visible only in showMemberTokenSent, so before that the spinner
        // goes on the number button and after it on the token button.
        return memberTokenField.getVisibility() == View.VISIBLE
                ? submitMemberTokenButton : submitMsisdnButton;
    }

    @Override
    public void showInvalidMsisdn() {
        new InvalidMsisdnDialogFragment().show(getFragmentManager(), InvalidMsisdnDialogFragment.class.getSimpleName());
    }

    @Override
    public void showMemberTokenSent() {
        BrandedToast.showText(this, R.string.password_sent, Toast.LENGTH_SHORT);
        // Switches to step two: the number can no longer be edited, and its submit button
        // disappears in favour of the token field and button.
        msisdnField.setEnabled(false);
        submitMsisdnButton.setVisibility(View.GONE);
        memberTokenField.setVisibility(View.VISIBLE);
        submitMemberTokenButton.setVisibility(View.VISIBLE);
        memberTokenField.requestFocus();
    }

    @Override
    public void showRegistration(Msisdn msisdn) {
        registrationNavigator.requestRegistration(msisdn);
    }

    @Override
    public void showInvalidPassword() {
        memberTokenField.setError(getString(R.string.error_invalid_password));
        memberTokenField.requestFocus();
    }

    @Override
    public void showError(Throwable error) {
        BrandedToast.showText(this, errorMessageFactory.getMessage(error), Toast.LENGTH_SHORT);
    }

    @Override
    public void openMainContent() {
        // Three outcomes: a given intent is started; without one, the launcher opens only when
        // this is the task's root, since otherwise finishing returns to the screen below; in every
        // case this activity finishes.
        Intent postAuthenticationIntent = getIntent().getParcelableExtra(EXTRA_POST_AUTHENTICATION_INTENT);
        if (postAuthenticationIntent != null) {
            startActivity(postAuthenticationIntent);
        } else if (isTaskRoot()) {
            launcherNavigator.startLauncherActivity();
        }
        finish();
    }

    @Override
    public LoginPresenter createPresenter() {
        // Relies on injectDependencies having set component already; called from within
        // super.onCreate.
        return component.presenter();
    }

    protected void injectDependencies() {
        // The guard keeps the same component if this runs again, so the presenter and the injected
        // objects share one graph.
        if (component == null) {
            applicationComponent = ApplicationScope.getComponent(getApplication());
            component = DaggerLoginComponent.builder()
                    .applicationComponent(applicationComponent)
                    .activityModule(new ActivityModule(this))
                    .build();
        }
        component.inject(this);
    }
}
