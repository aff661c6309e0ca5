/*
 * Each of the four constructors calls the same branding step after its super call, so ViewBrander
 * styles the bar whether it is inflated or made in code.
 */
package no.dravanor.loyaltyapp.components.common.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import no.dravanor.loyaltyapp.components.common.ui.ViewBrander;

/**
 * ProgressBar with the brand applied by {@link ViewBrander}.
 */
public class BrandedProgressBar extends ProgressBar {

    public BrandedProgressBar(Context context) {
        super(context);
        brand();
    }

    public BrandedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        brand();
    }

    public BrandedProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        brand();
    }

    /**
     * The four-argument ProgressBar constructor exists only from API 21, which the annotation
     * marks for lint.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BrandedProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        brand();
    }

    /**
     * Runs after super, so the bar is fully built before it is branded.
     */
    private void brand() {
        ViewBrander.brandProgressBar(this, getContext());
    }

}
