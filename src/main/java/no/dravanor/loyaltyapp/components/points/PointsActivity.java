/*
 * Screen showing the user's points and discount through an MVP loading/content/error view.
 * onCreate injects dependencies, inflates the layout through the navigation delegate, finds the
 * two text views and asks the presenter for points. The presenter answers by calling setData,
 * showContent or showError on this activity. getErrorMessage turns errors into text through the
 * injected factory, and new intents reload the same data.
 */
package no.dravanor.loyaltyapp.components.points;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;

import no.dravanor.loyaltyapp.components.common.ui.MoneyFormatter;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegate;
import no.dravanor.loyaltyapp.components.mvp.lce.MvpLceActivity;
import no.dravanor.loyaltyapp.components.networking2.error.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.networking2.error.UnsupportedErrorException;
import no.dravanor.loyaltyapp.components.points.api.rro.PointRRO;
import no.dravanor.loyaltyapp.components.points.dagger.App;
import no.dravanor.loyaltyapp.components.points.dagger.DaggerPointsComponent;
import no.dravanor.loyaltyapp.components.points.dagger.PointsComponent;
import no.dravanor.loyaltyapp.components.points.dagger.PointsModule;
import no.dravanor.loyaltyapp.snapdrive.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PointsActivity extends MvpLceActivity<View, PointRRO, PointsView, PointsPresenter>
		implements PointsView {
	private PointsComponent component;
	private TextView pointsTextView;
	private TextView discountTextView;
	@Inject
	MoneyFormatter moneyFormatter;

	@Inject
	ErrorMessageFactory errorMessageFactory;

	@Inject
	MainNavigationActivityDelegate navigationActivityDelegate;

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This runs before super.onCreate so the component exists before createPresenter reads it,
		// and so navigationActivityDelegate is set before the next lines use it.
		injectDependencies();
		super.onCreate(savedInstanceState);
		navigationActivityDelegate.setMainContentView(R.layout.activity_points);
		navigationActivityDelegate.setupActionBar(R.id.toolbar);

		pointsTextView = (TextView) findViewById(R.id.points);
		discountTextView = (TextView) findViewById(R.id.discount);

		// The text views must be found before loading, since setData writes into them when the
		// result arrives.
		loadData(false);

		setTitle(R.string.points_activity_title);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		loadData(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		navigationActivityDelegate.onResume();
	}

	@Override
	protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
		String errorMessage;
		try {
			// Errors the factory does not support fall back to the generic unknown-error string
			// instead of propagating.
			errorMessage = errorMessageFactory.getErrorMessage(e);
		} catch (UnsupportedErrorException unsupported) {
			errorMessage = getString(R.string.error_unknown);
		}
		return errorMessage;
	}

	@Override
	public PointsPresenter createPresenter() {
		return component.pointsPresenter();
	}

	@Override
	public void setData(PointRRO data) {
		pointsTextView.setText(String.valueOf(data.getPoints()));
		// The discount is widened to double for the formatter, and the formatted amount is then
		// substituted into the points_discount format string.
		String formatted = moneyFormatter.format((double) data.getDiscount(), data.getCurrency());
		String text = String.format(getResources().getString(R.string.points_discount), formatted);
		discountTextView.setText(text);
	}

	@Override
	public void loadData(boolean pullToRefresh) {
		// pullToRefresh is ignored, so every call, including from onNewIntent, starts a fresh
		// presenter request.
		getPresenter().getPoints();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The delegate handles the item first; the superclass is asked only when the delegate
		// returns false.
		return navigationActivityDelegate.onOptionsItemSelected(item)
				|| super.onOptionsItemSelected(item);
	}

	private void injectDependencies() {
		// The component is built once and reused, but inject still runs on every call.
		if (component == null) {
			component = DaggerPointsComponent.builder()
					.applicationComponent(App.getComponent(getApplication()))
					.pointsModule(new PointsModule(this))
					.build();
		}
		component.inject(this);
	}
}
