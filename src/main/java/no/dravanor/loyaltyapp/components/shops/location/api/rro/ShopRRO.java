/*
 * Gson model of one shop as returned by the stores endpoint. Each public field is mapped from its
 * JSON key by SerializedName, and the phone key lands in contactNumber.
 */
package no.dravanor.loyaltyapp.components.shops.location.api.rro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import no.dravanor.loyaltyapp.components.shops.location.TextUtils;

public class ShopRRO {

    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("address")
    public String address;

    @Expose
    @SerializedName("openingHours")
    public String openingHours;

    /**
     * Boxed, so a missing or null JSON value stays null instead of becoming 0.0.
     */
    @Expose
    @SerializedName("latitude")
    public Double latitude;

    @Expose
    @SerializedName("longitude")
    public Double longitude;

    @Expose
    @SerializedName("city")
    public String city;

    @Expose
    @SerializedName("postcode")
    public String postcode;

    @Expose
    @SerializedName("distance")
    public Double distance;

    @Expose
    @SerializedName("phone")
    public String contactNumber;

    /**
     * The other shop's int id is boxed to Integer, so this is a plain value comparison; a null
     * argument throws NullPointerException.
     */
    public boolean hasTheSameId(ShopRRO shopRRO) {
        return Integer.valueOf(id).equals(shopRRO.id);
    }

    public String getFormattedAddress() {
        return TextUtils.formatAddress(address, postcode, city);
    }
}
