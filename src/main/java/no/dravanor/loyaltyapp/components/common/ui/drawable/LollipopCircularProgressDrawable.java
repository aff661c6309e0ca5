/*
 * Draws an indeterminate spinner: a 270-degree arc with round caps, stroked in the given colour
 * and width, that rotates while started. start schedules run through the drawable's callback about
 * every 16 ms. Each run advances the start angle by 6 degrees, invalidates so that draw paints the
 * new angle, and schedules itself again. stop clears the flag and unschedules run.
 */
package no.dravanor.loyaltyapp.components.common.ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Indeterminate ring spinner for platforms before Lollipop: an arc of the given colour and border
 * width that turns while started.
 */
public class LollipopCircularProgressDrawable extends Drawable implements Animatable, Runnable {

    private static final long FRAME_DELAY_MS = 16;
    private static final float SWEEP_ANGLE = 270;
    /**
     * At 6 degrees per 16 ms frame, a full turn takes 60 frames, which is 960 ms.
     */
    private static final float STEP_ANGLE = 6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final float borderWidth;
    private float startAngle;
    private boolean running;

    public LollipopCircularProgressDrawable(int color, float borderWidth) {
        this.borderWidth = borderWidth;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        // The stroke is centred on the arc, so half the border is inset to keep it inside.
        arcBounds.set(getBounds());
        // Example: bounds of 0..48 with a 4 px border give an arc rect of 2..46, so the 4 px
        // stroke covers exactly 0..48.
        arcBounds.inset(borderWidth / 2, borderWidth / 2);
        canvas.drawArc(arcBounds, startAngle, SWEEP_ANGLE, false, paint);
    }

    @Override
    public void start() {
        // The flag keeps repeated start calls from queueing a second runnable, which would make
        // the spinner turn twice as fast.
        if (!running) {
            running = true;
            // scheduleSelf does anything only once the drawable has a callback, such as a view
            // that shows it.
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY_MS);
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        // The modulo keeps the angle in the range 0..354. For example, 354 + 6 wraps to 0.
        startAngle = (startAngle + STEP_ANGLE) % 360;
        invalidateSelf();
        // run reschedules without checking running, so only the unscheduling in stop ends the
        // loop.
        scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY_MS);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
