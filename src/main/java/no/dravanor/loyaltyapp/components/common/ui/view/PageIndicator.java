/*
 * Base view for one dot in a page indicator row, whose subclasses turn a selection level into how
 * the dot is drawn.
 */
package no.dravanor.loyaltyapp.components.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class PageIndicator extends View {

    public PageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void setSelectionLevel(float level);

}
