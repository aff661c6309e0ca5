/*
 * Hosts the personal details step of registration. It inflates a container into which the
 * presenter's form is rendered, and it forwards submit taps together with the MSISDN passed in its
 * arguments. It also shows the loading, field error and message feedback the presenter asks for.
 * The host activity must implement RegistrationView, which receives the navigation calls, and must
 * provide the registration component. That component both injects this fragment and supplies its
 * presenter, and injection in onCreate sets the parser, form creator and binder before any view
 * exists.
 */
package no.dravanor.loyaltyapp.components.identity.registration;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import javax.inject.Inject;

import no.dravanor.loyaltyapp.components.common.ui.BrandedToast;
import no.dravanor.loyaltyapp.components.common.ui.ButtonLoader;
import no.dravanor.loyaltyapp.components.common.ui.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.identity.Form;
import no.dravanor.loyaltyapp.components.identity.FormEditorActionBinder;
import no.dravanor.loyaltyapp.components.identity.FormFieldView;
import no.dravanor.loyaltyapp.components.identity.FormView;
import no.dravanor.loyaltyapp.components.identity.FormViewCreator;
import no.dravanor.loyaltyapp.components.identity.MsisdnParser;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.identity.dagger.HasComponent;
import no.dravanor.loyaltyapp.components.identity.dagger.components.RegistrationComponent;
import no.dravanor.loyaltyapp.components.identity.mvp.MvpProvidedFragment;

/**
 * The Personal details screen in the registration flow.
 */
public class RegistrationPersonalDetailsFragment extends
		MvpProvidedFragment<RegistrationPersonalDetailsView, RegistrationPersonalDetailsPresenter>
		implements View.OnClickListener, RegistrationPersonalDetailsView {
	/**
	 * Bundle key for the MSISDN. It is stored as the text from format() and read back through
	 * forgivingParse on every submit.
	 */
	private static final String ARG_MSISDN = "msisdn";

	ViewGroup fieldsContainer;
	Button submitButton;

	@Inject FormViewCreator formViewCreator;
	@Inject FormEditorActionBinder formEditorActionBinder;
	@Inject MsisdnParser msisdnParser;
	@Inject ErrorMessageFactory errorMessageFactory;

	private RegistrationComponent component;

	private FormView formView;

	public RegistrationPersonalDetailsFragment() {
		// Required empty public constructor
	}

	public static RegistrationPersonalDetailsFragment newInstance(Msisdn msisdn) {
		RegistrationPersonalDetailsFragment fragment = new RegistrationPersonalDetailsFragment();
		Bundle args = new Bundle();
		args.putString(ARG_MSISDN, msisdn.format());
		fragment.setArguments(args);
		return fragment;
	}

	@Override public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// The cast only checks that the host implements RegistrationView, which showInterests
			// and openMainContent rely on later. A failed cast is rethrown with a message that
			// names the activity.
			RegistrationView registrationView = (RegistrationView) activity;
		} catch (ClassCastException e) {
			throw new RuntimeException(
					"Activity " + activity + " does not implement RegistrationView");
		}
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		injectDependencies();
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_registration_personal_details, container, false);
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		// Views are bound before the base class's onViewCreated runs, so fieldsContainer and
		// submitButton are already set if showForm is called from there.
		bindViews(view);
		super.onViewCreated(view, savedInstanceState);
	}

	private void bindViews(View view) {
		fieldsContainer = (ViewGroup) view.findViewById(R.id.fields);
		submitButton = (Button) view.findViewById(R.id.submit);
		submitButton.setOnClickListener(this);
	}

	@Override public void onClick(View v) {
		if (v.getId() == R.id.submit) {
			onSubmitClicked();
		}
	}

	@Override public void onResume() {
		super.onResume();
		// formView stays null until the presenter has called showForm, so resume and pause are
		// forwarded only once a form has been built.
		if (formView != null) {
			formView.onResume(getFragmentManager());
		}
	}

	@Override public void onPause() {
		super.onPause();
		if (formView != null) {
			formView.onPause();
		}
	}

	@Override public void showForm(Form form) {
		// Each call builds a fresh form view inside the fields container and replaces the previous
		// reference. The editor action binder then links its fields to the submit button.
		formView = formViewCreator.onCreateView(fieldsContainer, form);
		formEditorActionBinder.bindNextActions(formView, submitButton);
	}

	private void onSubmitClicked() {
		// The presenter serializes and validates the form itself; the fragment only supplies the
		// MSISDN and the current form view.
		getPresenter().onSubmitClicked(getMsisdn(), formView);
	}

	private Msisdn getMsisdn() {
		return msisdnParser.forgivingParse(getArguments().getString(ARG_MSISDN));
	}

	@Override public void showLoading() {
		ButtonLoader.showLoading(submitButton);
	}

	@Override public void hideLoading() {
		ButtonLoader.hideLoading(submitButton);
	}

	/** View interface */

	@Override public void showFieldError(String fieldName) {
		// fieldName must name a field in the current form, for example "password" from the
		// presenter's invalid password handler. That field is shaken and given focus.
		FormFieldView invalidFieldView = formView.getField(fieldName);
		Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
		invalidFieldView.startAnimation(shake);
		invalidFieldView.requestFocus();
	}

	@Override public void showError(Throwable error) {
		// The throwable is turned into user text by the injected error message factory, not by the
		// fragment.
		BrandedToast.showText(getActivity(), errorMessageFactory.getMessage(error), Toast.LENGTH_SHORT);
	}

	@Override public void showPropertiesInvalid() {
		BrandedToast.showText(getActivity(), R.string.profile_invalid, Toast.LENGTH_SHORT);
	}

	@Override public void showInterests() {
		((RegistrationView) getActivity()).showInterests();
	}

	@Override public void openMainContent() {
		((RegistrationView) getActivity()).openMainContent();
	}

	/** Mosby */

	@Override public RegistrationPersonalDetailsPresenter createPresenter() {
		// The presenter comes from the registration component, so that component's scoping decides
		// whether presenter instances are shared.
		return component.personalDetailsPresenter();
	}

	/** Dependency Injection */

	protected void injectDependencies() {
		// The component is fetched from the host activity once and then reused. The host must
		// implement HasComponent<RegistrationComponent>, otherwise this cast fails.
		if (component == null) {
			component = ((HasComponent<RegistrationComponent>) getActivity()).getComponent();
		}
		component.inject(this);
	}
}
