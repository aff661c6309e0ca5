/*
 * Base for use cases that wrap an Observable from getObservable() so that the work runs on one
 * scheduler and results are delivered on another.
 */
package no.dravanor.loyaltyapp.components.articles;

import rx.Observable;
import rx.Scheduler;

public abstract class Interactor<T> {
    protected final Scheduler executionThread;
    protected final Scheduler postExecutionThread;

    public Interactor(Scheduler executionThread, Scheduler postExecutionThread) {
        this.executionThread = executionThread;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * Each call builds a new chain, and nothing runs until it is subscribed. Two subscribers run
     * getObservable's work twice.
     */
    public Observable<T> execute() {
        return getObservable()
                .subscribeOn(executionThread)
                .observeOn(postExecutionThread);
    }

    protected abstract Observable<T> getObservable();
}
