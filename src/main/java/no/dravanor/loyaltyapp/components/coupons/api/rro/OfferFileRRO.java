/*
 * Image metadata for an offer: the URLs and pixel sizes of the original and thumbnail images, with
 * sizes returned as Rects anchored at the origin.
 */
package no.dravanor.loyaltyapp.components.coupons.api.rro;

import android.graphics.Rect;

import com.google.gson.annotations.Expose;

import no.dravanor.loyaltyapp.components.networking.AbstractRRO;

public class OfferFileRRO extends AbstractRRO {

    @Expose
    private Integer originalHeight;

    @Expose
    private String originalUrl;

    @Expose
    private Integer originalWidth;

    @Expose
    private Integer thumbnailHeight;

    @Expose
    private String thumbnailUrl;

    @Expose
    private Integer thumbnailWidth;

    public String getOriginalUrl() {
        return originalUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public Rect getOriginalSize() {
        // Width and height are unboxed, so calling this when either was missing from the JSON
        // throws a NullPointerException.
        return new Rect(0, 0, originalWidth, originalHeight);
    }

    public Rect getThumbnailSize() {
        return new Rect(0, 0, thumbnailWidth, thumbnailHeight);
    }

}
