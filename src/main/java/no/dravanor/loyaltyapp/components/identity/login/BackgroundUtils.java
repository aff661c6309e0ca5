/*
 * Builds a FullscreenBitmapDrawable from a bitmap, applies a gravity string through its
 * setGravity, and returns it typed as a plain BitmapDrawable.
 */
package no.dravanor.loyaltyapp.components.identity.login;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class BackgroundUtils {
    public static BitmapDrawable makeFullscreenBackground(Resources res, Bitmap bitmap, String gravity){
        FullscreenBitmapDrawable fullscreenBitmapDrawable = new FullscreenBitmapDrawable(res, bitmap);
        fullscreenBitmapDrawable.setGravity(gravity);
        return fullscreenBitmapDrawable;
    }
}
