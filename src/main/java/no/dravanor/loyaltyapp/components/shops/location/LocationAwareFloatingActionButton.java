package no.dravanor.loyaltyapp.components.shops.location;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * A {@link FloatingActionButton} that can change it's image based on the myLocationEnabled
 * property.
 *
 * Following properties are used:
 * <lu>
 * <li>srcWithLocation - drawable to be used when myLocationEnabled is set to true.</li>
 * <li>srcWithoutLocation - drawable to be used when myLocationEnabled is set to false.</li>
 * </lu>
 *
 * Drawable to be displayed is set by using {@link #setMyLocationEnabled(boolean)} method.
 * By default srcWithoutLocation will be displayed.
 *
 * Additionally OnClickListener in the form of {@link OnLocationAwareClickListener} can be set. In
 * this case the flag of the enabled location will be passed to the click interface.
 */

public class LocationAwareFloatingActionButton extends FloatingActionButton {

    private Drawable imageWithLocation;
    private Drawable imageWithoutLocation;

    private boolean locationEnabled;

    public LocationAwareFloatingActionButton(Context context) {
        this(context, null);
    }

    public LocationAwareFloatingActionButton(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here with null attrs and 0 defStyleAttr, so every button
     * reads its images from the styleable the same way.
     */
    public LocationAwareFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.LocationAwareFloatingActionButton, defStyleAttr, 0);

        int locationImageResId = typedArray.getResourceId(
                R.styleable.LocationAwareFloatingActionButton_srcWithLocation, 0);
        imageWithLocation = locationImageResId != 0 ? ContextCompat.getDrawable(context, locationImageResId) : null;

        int withoutLocationImageResId = typedArray.getResourceId(
                R.styleable.LocationAwareFloatingActionButton_srcWithoutLocation, 0);
        imageWithoutLocation = withoutLocationImageResId != 0 ? ContextCompat.getDrawable(context, withoutLocationImageResId) : null;

        // Starts with the without-location image, matching locationEnabled's default false until
        // setMyLocationEnabled is called.
        setImageDrawable(imageWithoutLocation);
        // Recycled only after both resource ids are read; the TypedArray must not be used after
        // this.
        typedArray.recycle();
    }

    public void setMyLocationEnabled(boolean locationEnabled){
        this.locationEnabled = locationEnabled;
        if(locationEnabled){
            setImageDrawable(imageWithLocation);
        } else {
            setImageDrawable(imageWithoutLocation);
        }
    }

    public void setOnClickListener(final OnLocationAwareClickListener onClickListener){
        if (onClickListener != null) {
            // Reads the field when the click happens, not when the listener is set, so the flag
            // passed reflects the latest setMyLocationEnabled call.
            setOnClickListener(v -> onClickListener.onClick(v, locationEnabled));
        } else {
            // The cast selects View's overload; a bare null would be ambiguous between the two
            // setOnClickListener methods.
            setOnClickListener((OnClickListener) null);
        }
    }

    public interface OnLocationAwareClickListener {
        /**
         * Same as {@link OnClickListener#onClick(View)} but transfers a location state.
         *
         * @param v click source
         * @param locationEnabled determines if location is enabled or not
         */
        void onClick(View v, boolean locationEnabled);
    }

}
