/*
 * Interests step of registration, built on AbsInterestsFragment. It takes its component from the
 * hosting activity and shows presenter errors and rejected interests as toasts. After a successful
 * submit it asks the activity to open the main content. The host must implement both
 * RegistrationView and HasComponent<RegistrationComponent>.
 */
package no.dravanor.loyaltyapp.components.identity.registration;

import android.app.Activity;
import android.widget.Toast;

import no.dravanor.loyaltyapp.components.common.ui.BrandedToast;
import no.dravanor.loyaltyapp.components.common.ui.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.dagger.HasComponent;
import no.dravanor.loyaltyapp.components.identity.dagger.components.RegistrationComponent;

public class RegistrationInterestsFragment extends AbsInterestsFragment {

    private RegistrationComponent component;
    ErrorMessageFactory errorMessageFactory;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try{
            // The cast only checks the host type at attach time, so a wrong host fails here with a
            // clear message rather than later at submit.
            RegistrationView fragmentView = (RegistrationView)activity;
        } catch (ClassCastException e){
            e.printStackTrace();
            throw new RuntimeException("Activity " + activity + " does not implement RegistrationView");
        }
    }

    @Override
    public void onSubmitSuccess() {
        ((RegistrationView)getActivity()).openMainContent();
    }

    @Override
    public void showError(Throwable e) {
        // errorMessageFactory is assigned by component.inject in injectDependencies.
        BrandedToast.showText(getActivity(), errorMessageFactory.getMessage(e), Toast.LENGTH_SHORT);
    }

    @Override
    public void showInterestsInvalid() {
        BrandedToast.showText(getActivity(), R.string.interests_invalid, Toast.LENGTH_SHORT);
    }

    @Override
    public InterestsPresenter createPresenter() {
        return component.interestsPresenter();
    }

    @Override
    protected void injectDependencies() {
        // The activity's component is reused, so this fragment gets its presenter and fields from
        // the same object graph. This runs from AbsInterestsFragment.onCreate, when the activity
        // is already attached.
        if(component == null) {
            component = ((HasComponent<RegistrationComponent>) getActivity()).getComponent();
        }

        component.inject(this);
    }
}
