package no.dravanor.loyaltyapp.components.shops.location;

/**
 * Text helpers for shop details.
 */
public class TextUtils {

    /**
     * Joins the parts as "address, postcode city", leaving out the empty ones; "" when all are empty.
     */
    public static String formatAddress(String address, String postcode, String city) {
        return join(", ", address, join(" ", postcode, city));
    }

    private static String join(String separator, String... parts) {
        StringBuilder result = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.trim().isEmpty()) {
                if (result.length() > 0) {
                    result.append(separator);
                }
                result.append(part.trim());
            }
        }
        return result.toString();
    }
}
