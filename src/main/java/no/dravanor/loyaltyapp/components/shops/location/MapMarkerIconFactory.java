/*
 * Turns one drawable resource into a map marker icon. The drawable is rasterised on the first
 * getMarkerIcon call and the descriptor is cached, so later calls return the same icon.
 */
package no.dravanor.loyaltyapp.components.shops.location;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/**
 * Draws the marker drawable into a bitmap once and hands out that one icon for every marker.
 */
public class MapMarkerIconFactory {

    private final Context context;
    private final int drawableResId;
    /**
     * Null until the first getMarkerIcon; there is no locking, so concurrent first calls may each
     * build one.
     */
    private BitmapDescriptor icon;

    public MapMarkerIconFactory(Context context, int drawableResId) {
        this.context = context;
        this.drawableResId = drawableResId;
    }

    public BitmapDescriptor getMarkerIcon() {
        if (icon == null) {
            Drawable drawable = ContextCompat.getDrawable(context, drawableResId);
            // The bitmap takes the drawable's intrinsic size; for example, a 48 by 64 pixel
            // drawable gives a 48 by 64 bitmap. A drawable without an intrinsic size reports -1,
            // which createBitmap rejects.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            // Bounds must be set before draw, or the drawable paints into empty bounds.
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(new Canvas(bitmap));
            icon = BitmapDescriptorFactory.fromBitmap(bitmap);
        }
        return icon;
    }
}
