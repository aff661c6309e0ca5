/*
 * Binds the data manager's availability check to NetworkController, so cache fallbacks follow
 * device connectivity.
 */
package no.dravanor.loyaltyapp.components.networking2;

public abstract class NetworkDataManager extends DataManager<NetworkController> {
	protected NetworkDataManager(NetworkController controller) {
		super(controller);
	}
}
