/*
 * Process-wide in-memory store of the fetched offer structure. setOfferStructure replaces the
 * collection list, indexes every offer by id with its collection id and a running position,
 * schedules deactivation for offers already activated, and rebuilds the favourites collection from
 * liked offers. Getters read that state: collections in list order, single offers from the index,
 * and favourites by their reserved id.
 */
package no.dravanor.loyaltyapp.components.coupons;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import no.dravanor.loyaltyapp.components.coupons.api.rro.FavouriteOfferCollectionRRO;
import no.dravanor.loyaltyapp.components.coupons.api.rro.OfferCollectionListRRO;
import no.dravanor.loyaltyapp.components.coupons.api.rro.OfferCollectionRRO;
import no.dravanor.loyaltyapp.components.coupons.api.rro.OfferRRO;

public class DataSource {

    private static DataSource instance;

    public synchronized static DataSource getInstance(Context context) {
        if (instance == null) {
            instance = new DataSource(context);
        }

        return instance;
    }

    private OfferCollectionListRRO offerCollectionList;
    private FavouriteOfferCollectionRRO favouriteOfferCollection;
    private HashMap<Integer, OfferRRO> lookableOffers;
    /**
     * Used when scheduling offer deactivation; the singleton keeps the context passed to the first
     * getInstance call.
     */
    private Context context;

    private DataSource(Context context) {
        this.favouriteOfferCollection = new FavouriteOfferCollectionRRO();
        this.lookableOffers = new HashMap<>();
        this.context = context;
    }

    public synchronized Boolean isPopulatedWithOffers() {
        return offerCollectionList != null;
    }

    /**
     * The order matters: scheduling and favourites read the list just stored, and favourites are
     * taken from the lookup index that the first step rebuilds.
     */
    public synchronized void setOfferStructure(OfferCollectionListRRO offerCollectionList) {
        this.offerCollectionList = offerCollectionList;
        prepareOffersForLookup();
        scheduleOfferUpdates();
        populateFavouriteOfferCollection();
    }

    public List<OfferCollectionRRO> getOfferCollections() {
        return offerCollectionList != null ? offerCollectionList.getCollections() : new ArrayList<OfferCollectionRRO>();
    }

    public FavouriteOfferCollectionRRO getFavouriteOfferCollection() {
        return favouriteOfferCollection;
    }

    public OfferRRO getOffer(Integer offerId) {
        return lookableOffers.get(offerId);
    }

    public List<OfferRRO> getCollectionOffers(Integer collectionId) {
        OfferCollectionRRO collectionRRO = getOfferCollection(collectionId);
        return collectionRRO != null ? collectionRRO.getOffers() : new ArrayList<OfferRRO>();
    }

    public OfferCollectionRRO getOfferCollection(Integer collectionId) {
        OfferCollectionRRO collectionRRO;

        // The favourites id is checked first, so it resolves to the local favourites collection
        // even if a fetched collection used that id; other ids are found by linear scan, and null
        // means no match.
        if (FavouriteOfferCollectionRRO.ID.equals(collectionId)) {
            collectionRRO = getFavouriteOfferCollection();
        } else {
            collectionRRO = null;

            for (OfferCollectionRRO currentCollectionRRO : getOfferCollections()) {
                if (currentCollectionRRO.getId().equals(collectionId)) {
                    collectionRRO = currentCollectionRRO;
                    break;
                }
            }
        }

        return collectionRRO;
    }

    private void prepareOffersForLookup() {
        lookableOffers.clear();

        // Positions run across collections: with two collections of 3 and 2 offers, the offers get
        // positions 1 to 3 and then 4 to 5.
        int offerPosition = 1;
        for (OfferCollectionRRO collection : getOfferCollections()) {
            for (OfferRRO offer : collection.getOffers()) {
                offer.setCollectionId(collection.getId());
                offer.setPosition(offerPosition++);

                // If two offers share an id, the later one replaces the earlier in the index,
                // though both keep their own positions.
                lookableOffers.put(offer.getId(), offer);
            }
        }
    }

    private void scheduleOfferUpdates() {
        for (OfferCollectionRRO collection : getOfferCollections()) {
            for (OfferRRO offer : collection.getOffers()) {
                if (offer.isActivated()) {
                    offer.scheduleDeactivation(context);
                }
            }
        }
    }

    private void populateFavouriteOfferCollection() {
        favouriteOfferCollection.clearOffers();

        // Iterates the index, so favourites are added in HashMap order rather than list order, and
        // a duplicated id contributes only its last offer.
        for (OfferRRO offer : lookableOffers.values()) {
            if (offer.isLikedByUser()) {
                favouriteOfferCollection.addOffer(offer);
            }

            offer.addPropertyListener(favouriteOfferCollection);
        }
    }
}
