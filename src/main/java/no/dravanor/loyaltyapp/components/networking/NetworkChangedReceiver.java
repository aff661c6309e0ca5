/*
 * Checks device connectivity and pushes the result into NetworkController.setConnected, which
 * retries pending tasks when the value is true. onReceive does this for each broadcast it
 * receives, and refresh does the same on demand.
 */
package no.dravanor.loyaltyapp.components.networking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChangedReceiver extends BroadcastReceiver {

    public static void refresh(Context context) {
        NetworkController.setConnected(isNetworkAvailable(context));
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] infoAvailableNetworks = manager.getAllNetworkInfo();

        // Connected means at least one network is both connected and available; a null array, or
        // no network that qualifies, gives false.
        if (infoAvailableNetworks != null) {
            for (NetworkInfo network : infoAvailableNetworks) {
                if (network.isConnected() && network.isAvailable()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkController.setConnected(isNetworkAvailable(context));
    }

}
