/*
 * Runs a wrapped request command as an Rx stream. It checks connectivity first, then subscribes on
 * the io scheduler and observes on computation. Each ZendModelRRO envelope is unwrapped to its
 * model, and exactly one item is required.
 */
package no.dravanor.loyaltyapp.components.points;

import no.dravanor.loyaltyapp.components.networking2.NetworkController;
import no.dravanor.loyaltyapp.components.networking2.NetworkUnavailableException;
import no.dravanor.loyaltyapp.components.networking2.model.ZendModelRRO;

import rx.Observable;
import rx.schedulers.Schedulers;

public class NetworkRequestInteractor<T> {

	private final NetworkRequestCommand<T> networkRequestCommand;
	private final NetworkController networkController;

	public NetworkRequestInteractor(NetworkRequestCommand<T> networkRequestCommand,
	                                NetworkController networkController) {
		this.networkRequestCommand = networkRequestCommand;
		this.networkController = networkController;
	}

	public Observable<T> execute() {
		// A null controller skips the check. Otherwise an offline device yields an immediate error
		// observable, and the command is never executed.
		if (networkController != null) {
			try {
				networkController.ensureNetworkAvailable();
			} catch (NetworkUnavailableException e) {
				return Observable.error(e);
			}
		}

		// single() turns zero or several emitted envelopes into an error, so subscribers see
		// exactly one model or a failure.
		return networkRequestCommand
				.execute()
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.computation())
				.map(ZendModelRRO<T>::getModel)
				.single();
	}

	public interface NetworkRequestCommand<T> {
		Observable<ZendModelRRO<T>> execute();
	}

}
