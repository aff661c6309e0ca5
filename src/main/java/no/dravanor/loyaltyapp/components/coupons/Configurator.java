/*
 * Keeps a process-wide Config taken from the CouponsApplication on the first context call; the
 * no-argument getter throws RuntimeException until that call has happened.
 */
package no.dravanor.loyaltyapp.components.coupons;

import android.content.Context;

@Deprecated
public class Configurator {

    private static Config instance;

    @Deprecated
    public synchronized static Config getInstance(Context context) {
        if (instance == null) {
            // Throws ClassCastException if the application does not implement CouponsApplication.
            instance = ((CouponsApplication) context.getApplicationContext()).getCouponsConfig();
        }

        return instance;
    }

    @Deprecated
    public synchronized static Config getInstance() {
        if (instance == null) {
            throw new RuntimeException("coupons module is not configured!");
        }

        return instance;
    }
}
