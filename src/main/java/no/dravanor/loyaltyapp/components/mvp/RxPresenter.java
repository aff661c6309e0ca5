package no.dravanor.loyaltyapp.components.mvp;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter that keeps the subscriptions given to subscribe and ends them when the view detaches.
 */
public abstract class RxPresenter<V extends MvpView> extends MvpBasePresenter<V> implements Presenter<V> {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    protected void subscribe(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Clearing, unlike unsubscribing the composite, leaves it open for a later attached view.
     */
    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        subscriptions.clear();
    }
}
