/*
 * Profile version of the interests screen. It reports submit success, errors and invalid
 * selections as short branded toasts. Both its presenter and its field injection come from the
 * ProfileComponent owned by the hosting activity.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import android.widget.Toast;

import javax.inject.Inject;

import no.dravanor.loyaltyapp.components.common.ui.BrandedToast;
import no.dravanor.loyaltyapp.components.common.ui.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.dagger.HasComponent;
import no.dravanor.loyaltyapp.components.identity.dagger.components.ProfileComponent;
import no.dravanor.loyaltyapp.components.identity.registration.AbsInterestsFragment;
import no.dravanor.loyaltyapp.components.identity.registration.InterestsPresenter;

public class ProfileInterestsFragment extends AbsInterestsFragment {

    @Inject ErrorMessageFactory errorMessageFactory;
    private ProfileComponent component;

    @Override
    public void onSubmitSuccess() {
        BrandedToast.showText(getActivity(), R.string.interests_updated, Toast.LENGTH_SHORT);
    }

    @Override
    public void showError(Throwable error) {
        BrandedToast.showText(getActivity(), errorMessageFactory.getMessage(error), Toast.LENGTH_SHORT);
    }

    @Override
    public void showInterestsInvalid() {
        BrandedToast.showText(getActivity(), R.string.interests_invalid, Toast.LENGTH_SHORT);
    }

    @Override
    public InterestsPresenter createPresenter() {
        // component is set only in injectDependencies, so that method has to run before this one.
        return component.interestsPresenter();
    }

    @Override
    protected void injectDependencies() {
        if (component == null) {
            // The hosting activity must implement HasComponent<ProfileComponent>, or this cast
            // throws ClassCastException; the component is cached after the first call.
            component = ((HasComponent<ProfileComponent>) getActivity()).getComponent();
        }
        component.inject(this);
    }
}
