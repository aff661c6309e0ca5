/*
 * Adds a Mosby ViewState to the provided fragment by swapping in FragmentMvpViewStateDelegateImpl.
 * That delegate reads and writes the viewState field and the restoring flag through the callback
 * methods here. All lifecycle forwarding is inherited unchanged.
 */
package no.dravanor.loyaltyapp.components.identity.mvp;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.hannesdorfmann.mosby.mvp.delegate.BaseMvpViewStateDelegateCallback;
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegate;
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpViewStateDelegateImpl;
import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;

/**
 * MvpProvidedFragment with a Mosby ViewState: created or restored in onCreate, applied in
 * onActivityCreated and saved in onSaveInstanceState.
 */
public abstract class MvpViewStateProvidedFragment<V extends MvpView, P extends MvpPresenter<V>>
        extends MvpProvidedFragment<V, P> implements BaseMvpViewStateDelegateCallback<V, P> {

    protected ViewState<V> viewState;
    /**
     * Toggled by the delegate through setRestoringViewState, so view code can tell a replayed
     * state from a fresh call.
     */
    private boolean restoringViewState = false;

    @Override
    public abstract ViewState<V> createViewState();

    /**
     * Replaces the base lazy creation, and the base class's callbacks all go through this method,
     * so they reach the view-state delegate.
     */
    @Override
    protected FragmentMvpDelegate<V, P> getMvpDelegate() {
        if (mvpDelegate == null) {
            mvpDelegate = new FragmentMvpViewStateDelegateImpl<>(this);
        }
        return mvpDelegate;
    }

    @Override
    public ViewState<V> getViewState() {
        return viewState;
    }

    @Override
    public void setViewState(ViewState<V> viewState) {
        this.viewState = viewState;
    }

    @Override
    public void setRestoringViewState(boolean restoringViewState) {
        this.restoringViewState = restoringViewState;
    }

    @Override
    public boolean isRestoringViewState() {
        return restoringViewState;
    }

    /**
     * Left empty, so a restore triggers nothing further unless a subclass overrides this.
     */
    @Override
    public void onViewStateInstanceRestored(boolean instanceStateRetained) {
    }
}
