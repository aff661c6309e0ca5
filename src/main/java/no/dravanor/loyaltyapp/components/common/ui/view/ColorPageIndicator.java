/*
 * Tints a page indicator's background between two colors from its style attributes, blending them
 * in HSV space as the selection level moves from 0 to 1.
 */
package no.dravanor.loyaltyapp.components.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import no.dravanor.loyaltyapp.components.common.ui.R;

public class ColorPageIndicator extends PageIndicator {

    private float[] normalHSV = new float[3];
    private float[] selectedHSV = new float[3];
    /**
     * Scratch buffer reused by each setSelectionLevel call instead of a new array each time.
     */
    private float[] colorHSV = new float[3];
    
    public ColorPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ColorPageIndicator, defStyle, 0);

        Color.colorToHSV(a.getColor(R.styleable.ColorPageIndicator_normalColor, Color.BLACK), normalHSV);
        Color.colorToHSV(a.getColor(R.styleable.ColorPageIndicator_selectedColor, Color.WHITE), selectedHSV);
        setSelectionLevel(0);
        a.recycle();
    }

    @Override
    public void setSelectionLevel(float level) {
        for (int i = 0; i < colorHSV.length; i++) {
            // Hue, saturation and value are each blended on their own: with the black and white
            // defaults, level 0.5 gives (0, 0, 0.5), a mid gray.
            colorHSV[i] = normalHSV[i] + (selectedHSV[i] - normalHSV[i]) * level;
        }
        // SRC_ATOP keeps the drawable's shape and alpha but replaces its color, and invalidate
        // redraws the view.
        getBackground().setColorFilter(Color.HSVToColor(colorHSV), PorterDuff.Mode.SRC_ATOP);
        invalidate();
    }

}
