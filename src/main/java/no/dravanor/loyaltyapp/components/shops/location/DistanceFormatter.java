/*
 * Formats metres as text: whole metres below 1 km, one-decimal kilometres below 100 km, whole
 * kilometres above, and an empty string for null or values up to 0.01.
 */
package no.dravanor.loyaltyapp.components.shops.location;

public class DistanceFormatter {

    public String format(Double distanceInMeters) {
        if (distanceInMeters == null || distanceInMeters <= 0.01) {
            return "";
        }

        // 842.6 gives "843 m" and 152400 gives "152 km". The decimal separator follows the default
        // locale.
        if (distanceInMeters < 1000) {
            return String.format("%d m", Math.round(distanceInMeters));
        } else if (distanceInMeters < 100000) {
            return String.format("%.1f km", distanceInMeters / 1000);
        } else {
            return String.format("%d km", Math.round(distanceInMeters / 1000));
        }
    }

}
