/*
 * Fades a page indicator between two opacities read from its style attributes, so a selection
 * level from 0 to 1 sets how opaque the view is.
 */
package no.dravanor.loyaltyapp.components.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import no.dravanor.loyaltyapp.components.common.ui.R;

public class AlphaPageIndicator extends PageIndicator {

    private float normalAlpha;
    private float selectedAlpha;

    public AlphaPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.AlphaPageIndicator, defStyle, 0);

        normalAlpha = a.getFloat(R.styleable.AlphaPageIndicator_normalAlpha, 0.5f);
        selectedAlpha = a.getFloat(R.styleable.AlphaPageIndicator_selectedAlpha, 1f);
        // Starts unselected, and runs only after both alphas are read because it uses them.
        setSelectionLevel(0f);
        a.recycle();
    }

    @Override
    public void setSelectionLevel(float level) {
        // The alpha is a straight blend: with the defaults 0.5 and 1, level 0.4 gives 0.5 + 0.5 ×
        // 0.4 = 0.7.
        float alpha = normalAlpha + (selectedAlpha - normalAlpha) * level;
        setAlpha(alpha);
    }

}
