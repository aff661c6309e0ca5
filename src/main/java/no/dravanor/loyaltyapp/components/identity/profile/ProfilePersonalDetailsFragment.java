/*
 * Shows the editable personal-details form of the profile and forwards taps to its presenter,
 * which answers through the ProfilePersonalDetailsView methods. The host activity must implement
 * ProfileView and HasComponent<ProfileComponent>. onAttach checks the first, and
 * injectDependencies in onCreate casts to the second to inject fields and later build the
 * presenter. Views are bound before the base onViewCreated, and the FormView built in showForm is
 * then resumed, paused, filled and submitted through this fragment. Loading is shown on the submit
 * button.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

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
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.dagger.HasComponent;
import no.dravanor.loyaltyapp.components.identity.dagger.components.ProfileComponent;
import no.dravanor.loyaltyapp.components.identity.mvp.MvpProvidedFragment;

public class ProfilePersonalDetailsFragment extends MvpProvidedFragment<ProfilePersonalDetailsView, ProfilePersonalDetailsPresenter>
  implements View.OnClickListener, ProfilePersonalDetailsView {

    @Inject FormEditorActionBinder formEditorActionBinder;
    @Inject FormViewCreator formViewCreator;
    @Inject ErrorMessageFactory errorMessageFactory;

    private ProfileComponent component;

    ViewGroup fieldsContainer;
    ViewGroup openInterestsContainer;
    private FormView formView;
    Button submitButton;
    View openInterests;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast only checks the type and its result is discarded; showInterests casts the
        // activity again when it needs it.
        try {
            ProfileView listener = (ProfileView) activity;
        } catch (ClassCastException e) {
            throw new RuntimeException("Activity " + activity + " does not implement ProfileView");
        }

    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createPresenter reads component, so this must run before the presenter is created.
        injectDependencies();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_personal_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding before the base call means fieldsContainer and submitButton are set if the
        // presenter is attached during it, since attachView calls showForm, which needs both.
        bindViews(view);
        super.onViewCreated(view, savedInstanceState);
    }

    private void bindViews(View view) {
        fieldsContainer = (ViewGroup) view.findViewById(R.id.fields);
        openInterestsContainer = (ViewGroup) view.findViewById(R.id.open_interests_container);
        openInterests = view.findViewById(R.id.open_interests);
        submitButton = (Button) view.findViewById(R.id.submit);

        openInterests.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        // One listener serves both clickable views; clicks with any other id are ignored.
        if (v.getId() == R.id.submit) {
            onSubmitClicked();
        } else if (v.getId() == R.id.open_interests) {
            onInterestsClicked();
        }
    }

    @Override public void onResume() {
        super.onResume();

        // formView is null until showForm has run, so lifecycle calls made before then are
        // skipped.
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

    /**
     * Builds the field views inside fieldsContainer and gives the new form and the submit button
     * to the binder for editor-action navigation.
     */
    @Override public void showForm(Form form) {
        formView = formViewCreator.onCreateView(fieldsContainer, form);
        formEditorActionBinder.bindNextActions(formView, submitButton);
    }

    /**
     * The presenter fills formView from the personal details it last received, so showForm must
     * have run first.
     */
    public void populateForm() {
        getPresenter().populateForm(formView);
    }

    private void onSubmitClicked() {
        getPresenter().onSubmitClicked(formView);
    }

    private void onInterestsClicked() {
        getPresenter().onInterestsClicked();
    }

    @Override public void hideInterestsButton() {
        openInterestsContainer.setVisibility(View.GONE);
    }

    @Override public void showInterests() {
        ((ProfileView) getActivity()).showInterests();
    }

    @Override public void showProfileInvalid() {
        BrandedToast.showText(getActivity(), R.string.profile_invalid, Toast.LENGTH_LONG);
    }

    @Override public void showProfileUpdated() {
        BrandedToast.showText(getActivity(), R.string.profile_updated, Toast.LENGTH_LONG);
    }

    @Override public void showError(Throwable error) {
        BrandedToast.showText(getActivity(), errorMessageFactory.getMessage(error), Toast.LENGTH_LONG);
    }

    @Override public void showLoading() {
        ButtonLoader.showLoading(submitButton);
    }

    @Override public void hideLoading() {
        ButtonLoader.hideLoading(submitButton);
    }

    @Override public void showFieldError(String fieldName) {
        // The named field must exist in formView; the shake animation and focus point the user at
        // it.
        FormFieldView invalidFieldView = formView.getField(fieldName);

        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        invalidFieldView.startAnimation(shake);
        invalidFieldView.requestFocus();
    }

    @Override public ProfilePersonalDetailsPresenter createPresenter() {
        // Relies on component having been set by injectDependencies.
        return component.personalDetailsPresenter();
    }

    protected void injectDependencies() {
        // The component is fetched once and kept, so later calls reuse it.
        if (component == null) {
            component = ((HasComponent<ProfileComponent>) getActivity()).getComponent();
        }

        component.inject(this);
    }
}
