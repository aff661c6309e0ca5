/*
 * Base screen for picking interests from a list. Concrete subclasses supply dependency injection
 * and the error and success callbacks. The presenter fills the screen through showInterests and
 * selectInterests, and both record their lists in an InterestsViewState so they survive
 * recreation. The submit button hands the adapter's current selection back to the presenter. Only
 * a fresh fragment asks the presenter to populate; a recreated one relies on the saved view state.
 */
package no.dravanor.loyaltyapp.components.identity.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.common.ui.ButtonLoader;
import no.dravanor.loyaltyapp.components.identity.InterestsAdapter;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.mvp.MvpViewStateProvidedFragment;

public abstract class AbsInterestsFragment extends MvpViewStateProvidedFragment<InterestsView, InterestsPresenter>
        implements View.OnClickListener, InterestsView {

    ListView listView;
    Button submitButton;
    protected InterestsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses set up their component here, before the view lifecycle reaches
        // createPresenter, which in the registration subclass reads that component.
        injectDependencies();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_interests, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are bound before the superclass's view setup, so listView and submitButton already
        // exist if view methods are called during it.
        bindViews(view);
        super.onViewCreated(view, savedInstanceState);

        // A null bundle means first creation. Populating again after recreation would overwrite
        // the selection restored from the view state.
        if(savedInstanceState == null){
            getPresenter().populateSelection();
        }
    }

    private void bindViews(View view) {
        listView = (ListView)view.findViewById(R.id.interest_list);
        submitButton = (Button)view.findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.submit){
            onSubmitClicked();
        }
    }

    private void onSubmitClicked() {
        // The adapter is created only in showInterests, so submitting depends on the interests
        // having been shown first.
        getPresenter().saveSelectedInterests(adapter.getSelectedInterests());
    }

    @Override
    public void showInterests(List<String> interests) {
        // The adapter gets its own copy of the list, so the list passed in, which may be the view
        // state's own, is never shared with it.
        adapter = new InterestsAdapter(getActivity(), R.layout.fragment_profile_interests_item, new ArrayList<>(interests));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter.getOnItemClickListener());

        // Recording the list lets InterestsViewState.apply replay it after the fragment is
        // recreated.
        getViewState().setAvailableInterests(interests);
    }

    @Override
    public void selectInterests(List<String> selectedInterests) {
        adapter.selectInterests(selectedInterests);
        getViewState().setInterestsSelected(selectedInterests);
    }

    @Override
    public void showLoading() {
        ButtonLoader.showLoading(submitButton);
    }

    @Override
    public void hideLoading() {
        ButtonLoader.hideLoading(submitButton);
    }

    protected abstract void injectDependencies();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Item taps change only the adapter, so its live selection is copied into the view state
        // just before saving.
        getViewState().setInterestsSelected(adapter.getSelectedInterests());
        super.onSaveInstanceState(outState);
    }

    /**
     * Nothing to prepare: a fresh fragment is filled by populateSelection in onViewCreated.
     */
    @Override
    public void onNewViewStateInstance() {
    }

    @Override
    public InterestsViewState getViewState() {
        // The cast holds because createViewState always returns an InterestsViewState.
        return (InterestsViewState) viewState;
    }

    @Override
    public ViewState<InterestsView> createViewState() {
        return new InterestsViewState();
    }

}
