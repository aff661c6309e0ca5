/*
 * Top-level response of the active-offers request: a list of offer collections, plus a static init
 * that registers the Gson configuration for parsing this class.
 */
package no.dravanor.loyaltyapp.components.coupons.api.rro;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.coupons.api.serializers.BooleanDeserializer;
import no.dravanor.loyaltyapp.components.coupons.api.serializers.BooleanSerializer;
import no.dravanor.loyaltyapp.components.networking.AbstractRRO;

public class OfferCollectionListRRO extends AbstractRRO {

    @Expose
    private List<OfferCollectionRRO> collections;

    public static void init() {

        GsonBuilder builder = getDefaultBuilder();
        // Registers the Boolean deserializer and serializer and keeps only @Expose fields. The
        // single-letter month in the date pattern accepts one- or two-digit months.
        builder.registerTypeAdapter(Boolean.class, new BooleanDeserializer());
        builder.registerTypeAdapter(Boolean.class, new BooleanSerializer());
        builder.setDateFormat("yyyy-M-dd HH:mm:ss");
        builder.excludeFieldsWithoutExposeAnnotation();

        registerBuilder(OfferCollectionListRRO.class, builder);

    }

    public List<OfferCollectionRRO> getCollections() {
        // A missing list yields a new empty list that is not stored, so adding to the result does
        // not change this object.
        return collections == null ? new ArrayList<OfferCollectionRRO>() : collections;
    }

    public boolean isEmpty() {
        return getCollections().isEmpty();
    }
}
