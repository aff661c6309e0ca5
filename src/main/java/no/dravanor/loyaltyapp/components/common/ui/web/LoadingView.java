package no.dravanor.loyaltyapp.components.common.ui.web;

/**
 * Interface for views that can be shown and hidden, e.g. loading masks.
 */
public interface LoadingView {

    void showLoading();
    void hideLoading();

}
