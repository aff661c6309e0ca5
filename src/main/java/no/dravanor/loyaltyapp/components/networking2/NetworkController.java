package no.dravanor.loyaltyapp.components.networking2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import de.greenrobot.event.EventBus;

import no.dravanor.loyaltyapp.components.networking2.events.NetworkStateChangedEvent;

import rx.subjects.PublishSubject;

/**
 * A class to be used to get information about the current state of the network.
 * <p>
 * Recommended to only be used in higher level components (managers, interactors, presenters)
 */
public class NetworkController implements DataSourceAvailabilityChecker {
	private final Context context;
	private final PublishSubject<Boolean> connectivitySubject = PublishSubject.create();

	public NetworkController(Context context) {
		this.context = context;
		// Registers on the default bus, where NetworkStateChangedReceiver posts, so onEvent gets
		// called. Whether events arrive depends on that receiver being registered.
		EventBus.getDefault().register(this);
	}

	@Override
	public boolean isDataSourceAvailable() {
		return isConnected();
	}

	/**
	 * @return If the network is available
	 */
	@Deprecated
	public boolean isConnected() {
		return isNetworkAvailable(context);
	}

	/**
	 * @throws NetworkUnavailableException If not connected
	 */
	public void ensureNetworkAvailable() throws NetworkUnavailableException {
		if (!isDataSourceAvailable()) {
			throw new NetworkUnavailableException();
		}
	}

	/**
	 * The event carries no state, so the current connectivity is read again here.
	 */
	public void onEvent(NetworkStateChangedEvent event) {
		connectivitySubject.onNext(isDataSourceAvailable());
	}

	/**
	 * True if any network is both connected and available. A null list counts as no network.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager
				= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		@SuppressWarnings("deprecation") NetworkInfo[] infoAvailableNetworks = connectivityManager.getAllNetworkInfo();

		if (infoAvailableNetworks != null) {
			for (NetworkInfo network : infoAvailableNetworks) {
				if (network.isConnected() && network.isAvailable()) {
					return true;
				}
			}
		}
		return false;
	}
}
