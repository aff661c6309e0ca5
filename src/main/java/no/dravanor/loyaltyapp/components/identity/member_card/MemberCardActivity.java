/*
 * Shows the signed-in member's name, birthday and phone number on a screen hosted by the main
 * navigation layout. Its dependencies and presenter come from a Dagger component built in
 * injectDependencies, and the presenter pushes values back through the show methods. Each creation
 * and each new intent asks the presenter to reload, so the card reflects current login data.
 */
package no.dravanor.loyaltyapp.components.identity.member_card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.MvpActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegate;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.identity.dagger.ApplicationScope;
import no.dravanor.loyaltyapp.components.identity.dagger.components.DaggerMemberCardComponent;
import no.dravanor.loyaltyapp.components.identity.dagger.components.MemberCardComponent;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ActivityModule;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MemberCardActivity extends MvpActivity<MemberCardView, MemberCardPresenter> implements MemberCardView {

    @Inject
    MainNavigationActivityDelegate navigationDelegate;

    TextView memberNameLabel;
    TextView birthdayLabel;
    TextView msisdnLabel;

    private MemberCardComponent component;

    @Override
    protected void attachBaseContext(final Context base) {
        // Wrapping the base context lets the Calligraphy library apply its custom fonts to
        // inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Injection runs before super.onCreate because the Mosby base creates the presenter there,
        // and createPresenter reads component.
        injectDependencies();
        super.onCreate(savedInstanceState);

        // The delegate installs the layout, so the findViewById lookups below only work after this
        // call.
        navigationDelegate.setMainContentView(R.layout.activity_member_card);
        navigationDelegate.setupActionBar(R.id.toolbar);

        memberNameLabel = (TextView) findViewById(R.id.member_name);
        birthdayLabel = (TextView) findViewById(R.id.birthday);
        msisdnLabel = (TextView) findViewById(R.id.msisdn);

        // Force reload
        getPresenter().loadCurrentUser();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent in line with the latest launch.
        setIntent(intent);

        // Force reload
        getPresenter().loadCurrentUser();
    }

    @Override
    protected void onResume() {
        super.onResume();
        navigationDelegate.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The navigation delegate handles menu items first, and items it does not handle fall back
        // to the default handling.
        return navigationDelegate.onOptionsItemSelected(item)
                || super.onOptionsItemSelected(item);
    }

    @Override
    public void showMemberName(final String userName) {
        memberNameLabel.setText(userName);
    }

    @Override
    public void showBirthday(final Date birthday) {
        // Uses a day/month/four-digit-year pattern in the default locale, and a null birthday
        // shows a dash.
        final DateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        birthdayLabel.setText(birthday == null ? "-" : format.format(birthday));
    }

    @Override
    public void showMsisdn(final Msisdn msisdn) {
        msisdnLabel.setText(msisdn.formatNationalNumber());
    }

    @Override
    public MemberCardPresenter createPresenter() {
        return component.presenter();
    }

    protected void injectDependencies() {
        // Combines the application-wide component with an activity module bound to this screen.
        component = DaggerMemberCardComponent.builder()
                .applicationComponent(ApplicationScope.getComponent(getApplication()))
                .activityModule(new ActivityModule(this)).build();

        component.inject(this);
    }
}
