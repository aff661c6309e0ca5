package no.dravanor.loyaltyapp.components.mvp;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

/**
 * Any Presenter used in mvp components should extend this interface.
 */
public interface Presenter<V extends MvpView> extends MvpPresenter<V> {}
