package no.dravanor.loyaltyapp.components.networking2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.greenrobot.event.EventBus;

import no.dravanor.loyaltyapp.components.networking2.events.NetworkStateChangedEvent;

/**
 * Broadcast receiver that receives the network state changes and sends
 * a {@link NetworkStateChangedEvent}
 */
public class NetworkStateChangedReceiver extends BroadcastReceiver {
	/**
	 * Posts an empty event on the default bus. Listeners must query connectivity themselves.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		EventBus.getDefault().post(new NetworkStateChangedEvent());
	}
}
