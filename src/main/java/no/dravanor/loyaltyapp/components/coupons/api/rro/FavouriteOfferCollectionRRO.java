/*
 * Keeps a favourites collection in step with each offer's like state. As a property listener it
 * inserts an offer in position order when likedByUser turns true and removes it when it turns
 * false. The id and name are fixed rather than read from JSON.
 */
package no.dravanor.loyaltyapp.components.coupons.api.rro;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class FavouriteOfferCollectionRRO extends OfferCollectionRRO implements PropertyChangeListener {

    public static final Integer ID = 0;

    private String name;

    private OfferRRO lastRemoved;

    @Override
    public String getName() {
        if (name == null) {
            name = "Favoritter";
        }
        return name;
    }

    @Override
    public Integer getId() {
        return ID;
    }

    public void clearOffers() {
        getOffers().clear();
    }

    public boolean isEmpty() {
        return getOffers().isEmpty();
    }

    public void addOffer(OfferRRO newOffer) {
        insertOfferSorted(newOffer);
        lastRemoved = null;
    }

    private void removeOffer(OfferRRO offer) {
        getOffers().remove(offer);
        lastRemoved = offer;
    }

    private synchronized void insertOfferSorted(OfferRRO newOffer) {
        // Counts the offers ordered at or before the new one and inserts after them, so equal
        // positions keep arrival order. Positions 1, 3, 5 with a new 4 give index 2 and the list
        // 1, 3, 4, 5. Both offers need a position set, since compareTo unboxes it.
        int insertAt = 0;
        for (OfferRRO offer: getOffers()) {
            if (offer.compareTo(newOffer) <= 0) {
                insertAt++;
            }
        }
        getOffers().add(insertAt, newOffer);
        lastRemoved = null;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        if ("likedByUser".equals(event.getPropertyName()) && event.getNewValue() != event.getOldValue()) {
            OfferRRO offer = (OfferRRO) event.getSource();
            if ((Boolean) event.getNewValue()) {
                addOffer(offer);
            } else {
                removeOffer(offer);
            }
        }
    }

}
