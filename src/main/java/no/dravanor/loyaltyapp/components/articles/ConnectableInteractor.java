/*
 * Shares one upstream Observable among many callers: the first execute() subscribes it on the
 * worker scheduler, and every caller receives results through a BehaviorSubject. Because the
 * subject is a BehaviorSubject, late subscribers receive the latest value. reset() drops the
 * upstream subscription and replaces the subject, so the next execute() starts a fresh fetch.
 */
package no.dravanor.loyaltyapp.components.articles;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

abstract public class ConnectableInteractor<T> extends Interactor<T> {
    private BehaviorSubject<T> subject = BehaviorSubject.create();
    private CompositeSubscription subscription = new CompositeSubscription();

    public ConnectableInteractor(Scheduler executionThread, Scheduler postExecutionThread) {
        super(executionThread, postExecutionThread);
    }

    public void reset() {
        // Unsubscribing the upstream first stops it from pushing into the old subject after that
        // subject is completed below.
        if (subscription.hasSubscriptions()) {
            subscription.clear();
        }
        // Observers of the old subject get onCompleted here. They are not moved to the new
        // subject, so they must call execute() again to keep receiving results.
        if (!subject.hasCompleted()) {
            subject.onCompleted();
        }
        subject = BehaviorSubject.create();
    }

    @Override
    public Observable<T> execute() {
        // Subscribes upstream only when none is held. Repeated calls therefore reuse the running
        // work instead of starting it again, until reset() clears the holder.
        if (!subscription.hasSubscriptions()) {
            subscription.add(getObservable()
                    .subscribeOn(executionThread)
                    .observeOn(postExecutionThread)
                    .subscribe(new NeverCompletedSubscriber(subject)));
        }
        return subject.asObservable();
    }

    /**
     * Passes values and errors into the subject but ignores completion, so the subject stays open
     * and keeps its last value for later subscribers. After an error, the subject keeps the error
     * until reset() replaces it.
     */
    private class NeverCompletedSubscriber extends Subscriber<T> {
        private final Subject<T, ?> subject;

        public NeverCompletedSubscriber(Subject<T, ?> subject) {
            this.subject = subject;
        }

        @Override
        public void onCompleted() {
            // - Subject never completes
        }

        @Override
        public void onError(Throwable t) {
            subject.onError(t);
        }

        @Override
        public void onNext(T result) {
            subject.onNext(result);
        }
    }
}
