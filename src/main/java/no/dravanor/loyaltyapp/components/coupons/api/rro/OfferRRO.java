/*
 * Models one offer whose @Expose fields Gson fills from the API, together with its like state,
 * activation window and use count. Changes are announced in two ways: as a likedByUser property
 * change for listeners, and as local broadcasts whose modelId extra holds the offer id. Activating
 * stores the end of the window and posts a delayed deactivation. The offer travels through a
 * Parcel as one JSON string, and a position that can be set only once orders offers in sorted
 * lists.
 */
package no.dravanor.loyaltyapp.components.coupons.api.rro;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.gson.annotations.Expose;

import java.util.Calendar;
import java.util.Date;

import no.dravanor.loyaltyapp.components.networking.AbstractRRO;

public class OfferRRO extends AbstractRRO implements Parcelable, Comparable<OfferRRO> {

    public static final Parcelable.Creator<OfferRRO> CREATOR =
            new Parcelable.Creator<OfferRRO>() {
                @Override
                public OfferRRO createFromParcel(Parcel source) {
                    // Reads back the JSON string written by writeToParcel and parses it with the
                    // parser registered for OfferRRO.
                    String asJson = source.readString();
                    return AbstractRRO.getParser(OfferRRO.class).fromJson(asJson, OfferRRO.class);
                }

                @Override
                public OfferRRO[] newArray(int size) {
                    // A negative size is clamped, giving an empty array.
                    return new OfferRRO[Math.max(size, 0)];
                }
            };

    @Expose
    private Date activatedUntil;

    private Integer collectionId;

    @Expose
    private Date endDatetime;

    @Expose
    private Boolean likedByUser;

    @Expose
    private Integer limitedTo;

    @Expose
    private Boolean limitedUse;

    @Expose
    private int numberOfTimesUsedByUser;

    @Expose
    private Integer numberOfTotalLikes;

    @Expose
    private OfferFileRRO offerFile;

    @Expose
    private String offerHeader;

    @Expose
    private Integer offerId;

    @Expose
    private String offerInfo;

    private Integer position;

    @Expose
    private Date startDatetime;

    @Expose
    private String storeName;

    public Integer getId() {
        return offerId;
    }

    public Integer getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(Integer id) {
        this.collectionId = id;
    }

    public String getHeader() {
        return offerHeader;
    }

    public String getShopName() {
        return storeName;
    }

    public String getDescription() {
        return offerInfo;
    }

    public Date getExpirationDate() {
        return endDatetime;
    }

    /**
     * Returns the milliseconds left until activatedUntil. The value is negative once that time has
     * passed and 0 when the offer was never activated; an end 90 seconds ahead gives 90000.
     */
    public long getElapsedActivationTimeInMillis() {
        long elapsedTime;
        Date activatedUntil = getActivatedUntil();
        if (activatedUntil != null) {
            Calendar now = Calendar.getInstance();
            long currentTimeMillis = now.getTimeInMillis();
            long activatedUntilMillis = activatedUntil.getTime();
            elapsedTime = activatedUntilMillis - currentTimeMillis;
        } else {
            elapsedTime = 0;
        }
        return elapsedTime;
    }

    public int getElapsedActivationCount() {
        int activationCount;
        // isLimited is unboxed here, so limitedUse must be present. A limited offer gives the uses
        // left, so limitedTo 5 with 2 uses gives 3; an unlimited offer gives -1.
        if (isLimited()) {
            activationCount = limitedTo - numberOfTimesUsedByUser;
        } else {
            activationCount = -1;
        }
        return activationCount;
    }

    public Date getActivatedUntil() {
        return activatedUntil;
    }

    public String getThumbnailImageUrl() {
        // The four image getters delegate to offerFile, so the JSON must include it.
        return offerFile.getThumbnailUrl();
    }

    public String getOriginalImageUrl() {
        return offerFile.getOriginalUrl();
    }

    public Rect getThumbnailImageSize() {
        return offerFile.getThumbnailSize();
    }

    public Rect getOriginalImageSize() {
        return offerFile.getOriginalSize();
    }

    public Boolean isLimited() {
        return limitedUse;
    }

    public Boolean isLikedByUser() {
        // A missing value counts as not liked.
        return likedByUser != null && likedByUser;
    }

    /**
     * The like count changes, and the property listener is told, only on a real transition;
     * offer:change and favourites:change are broadcast on every call. The current value, the new
     * value and numberOfTotalLikes are all unboxed, so none may be null.
     */
    public void setLikedByUser(Boolean likedByUser, Context context) {
        if (!this.likedByUser && likedByUser) {
            numberOfTotalLikes++;
        }
        if (this.likedByUser && !likedByUser) {
            numberOfTotalLikes--;
        }
        // The old value is captured before it is overwritten, so listeners receive both values and
        // can tell an add from a remove.
        Boolean previousLikedByUser = this.likedByUser;
        this.likedByUser = likedByUser;
        notifyPropertyChanged("likedByUser", previousLikedByUser, likedByUser);
        notifyAboutChange(buildChangeIntent("offer:change"), context);
        notifyAboutChange(buildChangeIntent("favourites:change"), context);
    }

    /**
     * Short-circuiting means limitedTo is unboxed only for limited offers; limitedTo 3 with 3 uses
     * gives false.
     */
    public Boolean canBeActivated() {
        Log.d("activated", "isActivated: " + isActivated() + ", isLimited: " + isLimited() + ", numberOfTimesUsedByUser: " + numberOfTimesUsedByUser + ", limitedTo: " + limitedTo + ", hasExpired: " + hasExpired());
        // Activatable when not already active, not expired, and either unlimited or with uses
        // left.
        return !isActivated() && !hasExpired() && (!isLimited() || numberOfTimesUsedByUser < limitedTo);
    }

    public Boolean hasExpired() {
        // Returns true only strictly after endDatetime, so an offer is still valid at its exact
        // end instant. A missing end date throws.
        return Calendar.getInstance().getTime().compareTo(getExpirationDate()) > 0;
    }

    public void activate(Date activatedUntil, Context context) {
        // activatedUntil must be stored before scheduleDeactivation runs, because the delay is
        // computed from it.
        this.activatedUntil = activatedUntil;
        numberOfTimesUsedByUser++;
        scheduleDeactivation(context);
        notifyAboutChange(buildChangeIntent("offer:change"), context);
    }

    public void deactivate(Context context) {
        // activatedUntil is left unchanged; isActivated already reports false once that time
        // passes, so this only broadcasts the change.
        notifyAboutChange(buildChangeIntent("offer:change"), context);
    }

    public Boolean isActivated() {
        return getActivatedUntil() != null && Calendar.getInstance().getTime().compareTo(getActivatedUntil()) < 0;
    }

    public void scheduleDeactivation(final Context context) {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. A negative delay from an end time already past is treated as zero.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                deactivate(context);
            }
        }, getElapsedActivationTimeInMillis());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        String asJson = AbstractRRO.getParser(getClass()).toJson(this);
        out.writeString(asJson);
    }

    public void setPosition(int position) {
        // Comparing an Integer with an int unboxes it, so repeating the same value is allowed but
        // a different one throws: setting 2 and then 2 passes, then 3 throws. Fixed positions keep
        // sorted lists such as the favourites in order.
        if (this.position != null && this.position != position) {
            throw new RuntimeException("position cannot be changed over time!");
        }
        this.position = position;
    }

    @Override
    public int compareTo(OfferRRO other) {
        // Sorts ascending by position; both offers must have one set, or unboxing fails.
        return position.compareTo(other.position);
    }

    private Intent buildChangeIntent(String action) {
        Intent change = new Intent(action);
        // modelId carries the offer id so receivers can tell which offer changed.
        change.putExtra("modelId", getId());
        return change;
    }

    private void notifyAboutChange(Intent change, Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(change);
    }

}
