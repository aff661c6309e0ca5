package no.dravanor.loyaltyapp.components.identity.mvp;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Base for identity presenters: holds the attached view as Mosby's MvpBasePresenter does.
 */
public abstract class BasePresenter<V extends MvpView> extends MvpBasePresenter<V> {
}
