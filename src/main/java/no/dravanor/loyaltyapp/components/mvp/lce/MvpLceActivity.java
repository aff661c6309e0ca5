package no.dravanor.loyaltyapp.components.mvp.lce;

import android.view.View;

import no.dravanor.loyaltyapp.components.mvp.MvpView;
import no.dravanor.loyaltyapp.components.mvp.Presenter;

/**
 * Base LCE activity for mvp components.
 */
public abstract class MvpLceActivity<CV extends View, M, V extends MvpLceView<M> & MvpView, P extends Presenter<V>>
        extends com.hannesdorfmann.mosby.mvp.lce.MvpLceActivity<CV, M, V, P> {
}
