package no.dravanor.loyaltyapp.components.mvp;

/**
 * Any MvpView used in mvp components should extend this interface.
 */
public interface MvpView extends com.hannesdorfmann.mosby.mvp.MvpView {
}
