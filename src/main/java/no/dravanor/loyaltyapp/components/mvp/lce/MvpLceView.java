package no.dravanor.loyaltyapp.components.mvp.lce;

import no.dravanor.loyaltyapp.components.mvp.MvpView;

/**
 * Any LCE view used in mvp components should extend this interface.
 */
public interface MvpLceView<M> extends com.hannesdorfmann.mosby.mvp.lce.MvpLceView<M>, MvpView {}
