/*
 * Profile screen that holds a personal-details fragment with an interests fragment stacked on top
 * of it, and switches between loading, content and error views. The presenter drives it through
 * the ProfileView methods. ProfileViewState records both the loading/content/error state and
 * whether the interests step is showing, so recreation restores the right screen. A Dagger
 * ProfileComponent built here supplies the presenter and reaches child fragments through
 * getComponent.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.lce.LceAnimator;
import com.hannesdorfmann.mosby.mvp.viewstate.MvpViewStateActivity;
import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;

import javax.inject.Inject;

import no.dravanor.loyaltyapp.components.common.ui.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.common.ui.KeyboardUtils;
import no.dravanor.loyaltyapp.components.common.ui.ViewBrander;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegate;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.dagger.ApplicationScope;
import no.dravanor.loyaltyapp.components.identity.dagger.HasComponent;
import no.dravanor.loyaltyapp.components.identity.dagger.components.DaggerProfileComponent;
import no.dravanor.loyaltyapp.components.identity.dagger.components.ProfileComponent;
import no.dravanor.loyaltyapp.components.identity.dagger.modules.ActivityModule;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ProfileActivity extends MvpViewStateActivity<ProfileView, ProfilePresenter>
    implements HasComponent<ProfileComponent>, ProfileView {

    @Inject ErrorMessageFactory errorMessageFactory;
    @Inject ProfileFragmentManager profileFragmentManager;
    @Inject MainNavigationActivityDelegate navigationDelegate;

    View loadingView;
    View contentView;
    TextView errorView;

    private ProfileComponent component;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so custom fonts apply to inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // createPresenter reads component, so the component has to be built and the fields
        // injected before super.onCreate sets up the presenter.
        injectDependencies();
        super.onCreate(savedInstanceState);
        navigationDelegate.setMainContentView(R.layout.activity_profile);
        navigationDelegate.setupActionBar(R.id.toolbar);
        bindViews();
    }

	private void bindViews() {
		loadingView = findViewById(R.id.loadingView);
		contentView = findViewById(R.id.contentView);
		errorView = (TextView) findViewById(R.id.errorView);
	}

	@Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // On recreation the saved view state restores the screen, so the profile loads only on a
        // fresh start.
        if (savedInstanceState == null) {
            getPresenter().loadProfile();
        }
    }

	@Override
	protected void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// A new intent resets the screen to personal details and reloads the profile, even if the
		// interests step was showing.
		goBackToPersonalDetails();
		getPresenter().loadProfile();
	}

	@Override
    protected void onResume() {
        super.onResume();
        navigationDelegate.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (item.getItemId() == R.id.logout) {
            getPresenter().logout();
        } else {
            // Other items go to the navigation delegate first and fall back to the default
            // handling.
            handled = navigationDelegate.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
	public void showAuthentication() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
		// finishAffinity closes this activity and the ones below it in the task, so pressing back
		// from login does not return to the profile.
		finishAffinity();
	}

	@Override
	public void showPersonalDetails() {
		// When the interests step is showing, it is popped to reveal the personal details
		// underneath, and no second fragment is added.
		if (getViewState().isInterestsStep()) {
			goBackToPersonalDetails();
		} else {
			// The fragment is added synchronously, so populatePersonalDetails can find it by tag
			// right afterwards.
			profileFragmentManager.addPersonalDetailsFragmentImmediatelyIfNeeded(new ProfilePersonalDetailsFragment());
			LceAnimator.showContent(loadingView, contentView, errorView);
			getViewState().setStateShowContent();
		}
	}

	@Override
    public void populatePersonalDetails() {
		// Assumes showPersonalDetails has already added the fragment.
		final ProfilePersonalDetailsFragment fragment = (ProfilePersonalDetailsFragment)profileFragmentManager.findPersonalDetailsFragment();
        fragment.populateForm();
    }

    @Override
    public void showInterests() {
        // After recreation the FragmentManager already holds the interests fragment, and only its
        // view needs raising above the personal details.
        if (isRestoringViewState()) {
            profileFragmentManager.bringInterestsFragmentToFront();
        } else {
            // Hides the soft keyboard before the interests fragment slides in over the form.
            KeyboardUtils.hideKeyboard(contentView);
            profileFragmentManager.addInterestsFragmentIfNeeded(new ProfileInterestsFragment());
            getViewState().setInterestsStep();
        }
    }

    private void goBackToPersonalDetails() {
        profileFragmentManager.removeInterestsFragment();
        getViewState().setPersonalDetailsStep();
    }

    @Override
    public void onBackPressed() {
        // On the interests step, back only closes that step; otherwise the activity handles back
        // as usual.
        if (getViewState().isInterestsStep()) {
            goBackToPersonalDetails();
        } else {
            super.onBackPressed();
        }
    }

    @Override
	public void showLoading() {
		ViewBrander.brandProgressBar((ProgressBar) loadingView, this);
		LceAnimator.showLoading(loadingView, contentView, errorView);
		getViewState().setStateShowLoading();
	}

	@Override
	public void showError(Throwable error) {
		errorView.setText(errorMessageFactory.getMessage(error));
		LceAnimator.showErrorView(loadingView, contentView, errorView);
		getViewState().setStateShowError(error);
	}

	@Override
    public void onNewViewStateInstance() {
    }

    @Override
    public ViewState<ProfileView> createViewState() {
        return new ProfileViewState();
    }

    @Override
    public ProfileViewState getViewState() {
        return (ProfileViewState)super.getViewState();
    }

    @Override
    public ProfilePresenter createPresenter() {
        return component.presenter();
    }

    protected void injectDependencies() {
        // The component is built once and reused on later calls, and fragments get it through
        // getComponent.
        if (component == null) {
            component = DaggerProfileComponent.builder()
                    .applicationComponent(ApplicationScope.getComponent(getApplication()))
                    .activityModule(new ActivityModule(this))
                    .build();
        }
        component.inject(this);
    }

    @Override
    public ProfileComponent getComponent() {
        return component;
    }
}
