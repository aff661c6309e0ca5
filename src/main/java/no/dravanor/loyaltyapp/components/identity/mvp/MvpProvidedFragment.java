/*
 * Connects a platform Fragment to Mosby's MVP lifecycle. Each lifecycle callback first runs the
 * Fragment's own handling through super, then forwards to a FragmentMvpDelegate created on first
 * use. The delegate calls back into this class through BaseMvpDelegateCallback to create the
 * presenter with createPresenter, store it with setPresenter and fetch the view with getMvpView.
 * The fragment is itself the MVP view, so a concrete subclass must implement V and supply
 * createPresenter.
 */
package no.dravanor.loyaltyapp.components.identity.mvp;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.hannesdorfmann.mosby.mvp.delegate.BaseMvpDelegateCallback;
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegate;
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegateImpl;

/**
 * Mosby MVP fragment on the platform android.app.Fragment, whose presenter is provided by the
 * subclass's component. The presenter is created and attached in onViewCreated.
 */
public abstract class MvpProvidedFragment<V extends MvpView, P extends MvpPresenter<V>> extends Fragment
        implements BaseMvpDelegateCallback<V, P>, MvpView {

    /**
     * Created on first use by getMvpDelegate and shared with subclasses, which may put a different
     * delegate here by overriding that method.
     */
    protected FragmentMvpDelegate<V, P> mvpDelegate;
    /**
     * Written only through setPresenter, so getPresenter returns null until the delegate has
     * stored one.
     */
    protected P presenter;

    @Override
    public abstract P createPresenter();

    /**
     * Every lifecycle callback reaches the delegate through this method rather than the field, so
     * a subclass override that builds another delegate type takes effect from the first callback.
     */
    protected FragmentMvpDelegate<V, P> getMvpDelegate() {
        if (mvpDelegate == null) {
            mvpDelegate = new FragmentMvpDelegateImpl<>(this);
        }
        return mvpDelegate;
    }

    @Override
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public V getMvpView() {
        // The cast to a type variable is not checked here; if the subclass does not implement V,
        // the ClassCastException appears only where the result is used as V.
        return (V) this;
    }

    @Override
    public boolean isRetainInstance() {
        return getRetainInstance();
    }

    /**
     * True only while both conditions hold: retain instance is set and the activity is being
     * recreated for a configuration change. For example, a rotation with setRetainInstance(true)
     * gives true, while finishing the activity, or having no activity (null), gives false.
     */
    @Override
    public boolean shouldInstanceBeRetained() {
        Activity activity = getActivity();
        boolean changingConfig = activity != null && activity.isChangingConfigurations();
        return getRetainInstance() && changingConfig;
    }

    @Override
    public void onAttach(Activity activity) {
        // The Fragment's own callback runs before the delegate's in this and every following
        // callback, so the delegate always sees the fragment's updated state.
        super.onAttach(activity);
        getMvpDelegate().onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getMvpDelegate().onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getMvpDelegate().onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        getMvpDelegate().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getMvpDelegate().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        getMvpDelegate().onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        getMvpDelegate().onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getMvpDelegate().onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMvpDelegate().onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getMvpDelegate().onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getMvpDelegate().onDetach();
    }
}
