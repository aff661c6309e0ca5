/*
 * Holds the points response body as Gson maps it: a points count, a discount and a currency
 * string, all read-only through getters.
 */
package no.dravanor.loyaltyapp.components.points.api.rro;

import com.google.gson.annotations.Expose;

public class PointRRO {

    @Expose
    private int points;
    @Expose
    private float discount;
    @Expose
    private String currency;

    public int getPoints() {
        return points;
    }

    public float getDiscount() {
        return discount;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public String toString() {
        return "PointRRO{" +
                "points=" + points +
                ", discount=" + discount +
                ", currency='" + currency + '\'' +
                '}';
    }
}
