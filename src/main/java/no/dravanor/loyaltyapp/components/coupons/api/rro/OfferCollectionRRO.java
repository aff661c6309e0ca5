/*
 * One named collection of offers as parsed from JSON; the id is read from the collectionId key.
 */
package no.dravanor.loyaltyapp.components.coupons.api.rro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.networking.AbstractRRO;

public class OfferCollectionRRO extends AbstractRRO {

    @Expose
    @SerializedName("collectionId")
    private Integer id;

    @Expose
    private String name;

    @Expose
    private List<OfferRRO> offers;

    public String getName() {
        return name;
    }

    public List<OfferRRO> getOffers() {
        // The list is created and stored on first access, so callers such as the favourites
        // collection can add to it even when the JSON had none.
        if (offers == null) {
            offers = new ArrayList<OfferRRO>();
        }
        return offers;
    }

    public Integer getId() {
        return id;
    }
}
