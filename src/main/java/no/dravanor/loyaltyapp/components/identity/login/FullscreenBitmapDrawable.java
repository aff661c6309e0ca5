/*
 * Bitmap drawable that scales its bitmap uniformly until it covers its bounds, then shifts the
 * overflowing part according to a gravity. setGravity turns a pipe-separated gravity string into
 * horizontal and vertical fractions, onBoundsChange bakes scale and offset into a matrix, and draw
 * paints the bitmap through that matrix only. The matrix is recomputed only when the bounds grow
 * taller than any height seen so far, so setGravity must be called before the first such bounds
 * change to take effect.
 */
package no.dravanor.loyaltyapp.components.identity.login;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

public class FullscreenBitmapDrawable extends BitmapDrawable {

    /**
     * Tallest bounds height handled so far; starting at 0 means the first bounds with a positive
     * height always build the matrix.
     */
    private int mOldHeight;

    private Matrix mMatrix = new Matrix();
    /**
     * Fraction of the overflow used as offset: 0 aligns top or left, 0.5 centres, 1 aligns bottom
     * or right.
     */
    private float multiY = 0.5f;
    private float multiX = 0.5f;

    boolean simpleMapping = false;

    public FullscreenBitmapDrawable(final Resources res, final Bitmap bitmap) {
        super(res, bitmap);
    }

    public void setGravity(String gravity){
        // Tokens are matched exactly, later tokens override earlier ones and unknown tokens are
        // ignored, e.g. "bottom|left" gives multiX 0 and multiY 1.
        String[] split = gravity.split("\\|");
        for (int i = 0; i < split.length; i++){
            if ("left".equals(split[i])){
                multiX = 0f;
            }
            if ("center_horizontal".equals(split[i])){
                multiX = 0.5f;
            }
            if ("center_vertical".equals(split[i])){
                multiY = 0.5f;
            }
            if ("center".equals(split[i])){
                multiX = 0.5f;
                multiY = 0.5f;
            }
            if ("right".equals(split[i])){
                multiX = 1f;
            }
            if ("top".equals(split[i])){
                multiY = 0f;
            }
            if ("bottom".equals(split[i])){
                multiY = 1f;
            }
        }

    }

    @Override
    protected void onBoundsChange(final Rect bounds) {
        // Update our matrix so the bitmap, no matter what its dimensions are, covers our bounds
        // and is aligned according to the gravity.

        if (bounds.height() > mOldHeight){
            mOldHeight = bounds.height();
            Bitmap b = getBitmap();
            RectF bmpRect = new RectF(0, 0, b.getWidth(), b.getHeight());

            // simpleMapping instead fits the whole bitmap inside the bounds, centred, ignoring
            // gravity.
            if (simpleMapping) {
                RectF boundsRect = new RectF(bounds);
                mMatrix.setRectToRect(bmpRect, boundsRect, Matrix.ScaleToFit.CENTER);
            } else {
                float scale;
                float dx = 0;
                float dy = 0;

                final float dwidth = bmpRect.width();
                final float dheight = bmpRect.height();

                float vwidth = bounds.width();
                float vheight = bounds.height();

                // Compares aspect ratios without division, e.g. a 200x100 bitmap in 100x100 bounds
                // gives 20000 > 10000, so height fits at scale 1 and dx = (100 - 200) * 0.5 = -50
                // crops both sides equally.
                if (dwidth * vheight > vwidth * dheight) {
                    scale = vheight / dheight;
                    dx = (vwidth - dwidth * scale) * multiX;
                } else {
                    scale = vwidth / dwidth;
                    dy = (vheight - dheight * scale) * multiY;
                }

                mMatrix.setScale(scale, scale);
                mMatrix.postTranslate(dx, dy);
            }
        }
    }

    @Override
    public void draw(final Canvas canvas) {
        // Draw our bitmap without rely on the default implementation that does its own
        // scale calculation (ruining our fancy transform matrix we set in onBoundsChange())..
        canvas.drawColor(0);
        canvas.drawBitmap(getBitmap(), mMatrix, null);

    }
}
