/*
 * Keeps one indicator child per pager page and drives the children from ViewPager callbacks. At
 * construction, the styled attributes pick a factory, the smooth-transition flag and the starting
 * count, and setCount then has the factory build or drop children. onPageSelected makes one child
 * fully selected and clears the rest. When smoothing is on, onPageScrolled splits the level
 * between the current child and the next. The factories read size and margins from a fixed style
 * once and give every child the same layout parameters.
 */
package no.dravanor.loyaltyapp.components.common.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.widget.LinearLayout;

import no.dravanor.loyaltyapp.components.common.ui.R;

public class PageIndicatorGroup extends LinearLayout implements ViewPager.OnPageChangeListener {
    
    private IndicatorFactory indicatorFactory;

    private boolean smoothTransitions;

    public PageIndicatorGroup(Context context) {
        this(context, null);
    }

    public PageIndicatorGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PageIndicatorGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }
    
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.PageIndicatorGroup, defStyleAttr, defStyleRes);
        int indicatorType = a.getInt(R.styleable.PageIndicatorGroup_indicatorType, 1);
        // Type 2 gives color indicators, while 1, the default, and any other value give alpha
        // indicators; the factory must exist before setCount below builds children.
        switch (indicatorType) {
            case 2:
                indicatorFactory = new ColorIndicatorFactory(context);
                break;
            case 1:
            default:
                indicatorFactory = new AlphaIndicatorFactory(context);
        }
        smoothTransitions = a.getBoolean(R.styleable.PageIndicatorGroup_smoothTransitions, false);
        int count = a.getInteger(R.styleable.PageIndicatorGroup_initialCount, 0);
        setCount(count);
        a.recycle();
    }

    /**
     * Grows by adding new factory views at the end and shrinks by removing from the end, so the
     * remaining children are kept; zero or a negative count removes all of them.
     */
    public void setCount(int indicatorsCount) {
        for (int i = getChildCount(); i < indicatorsCount; i++) {
            addView(indicatorFactory.createView());
        }
        while (getChildCount() > indicatorsCount) {
            removeViewAt(getChildCount() - 1);
        }
    }

    /**
     * Sets every child to level 0 except the one at position, which gets 1, so a position outside
     * the children leaves all at 0.
     */
    public void setCurrentItem(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            PageIndicator indicator = (PageIndicator) getChildAt(i);
            if (position == i) {
                indicator.setSelectionLevel(1f);
            } else {
                indicator.setSelectionLevel(0f);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Without smoothing, levels change only when a page is selected.
        if (smoothTransitions) {
            PageIndicator indicator = (PageIndicator) getChildAt(position);
            // For example, position 2 with offset 0.25 gives child 2 level 0.75 and child 3 level
            // 0.25.
            indicator.setSelectionLevel(1f - positionOffset);
            // True only when a child exists at position + 1, so on the last page there is no next
            // indicator to raise.
            if (getChildCount() >= position + 2) {
                PageIndicator nextIndicator = (PageIndicator) getChildAt(position + 1);
                nextIndicator.setSelectionLevel(positionOffset);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //NOOP
    }

    /**
     * Builds indicators and gives them all the same layout parameters, which are read from the
     * subclass style when the first view is made.
     */
    public static abstract class IndicatorFactory {

        private static final int[] LAYOUT_ATTRS = new int[] {
                android.R.attr.layout_width, android.R.attr.layout_height,
                android.R.attr.layout_marginLeft, android.R.attr.layout_marginRight
        };

        private final Context context;
        private int width = 0;
        private int height = 0;
        private int marginStart = 0;
        private int marginEnd = 0;
        
        public IndicatorFactory(Context context) {
            this.context = context;
        }

        public PageIndicator createView() {
            obtainLayoutDimensionsIfNeeded();
            PageIndicator view = onCreateView();
            // LayoutParams resolves to LinearLayout's here, and the margins go on the left and
            // right with zero top and bottom.
            LayoutParams layoutParams = new LayoutParams(width, height);
            layoutParams.setMargins(marginStart, 0, marginEnd, 0);
            view.setLayoutParams(layoutParams);
            return view;
        }

        protected abstract PageIndicator onCreateView();

        protected abstract int getStyle();
        
        private void obtainLayoutDimensionsIfNeeded() {
            // If all four values are still zero, the style is treated as not yet read.
            if (width == 0 && height == 0 && marginStart == 0 && marginEnd == 0) {
                obtainLayoutDimensions();
            }
        }
        
        private void obtainLayoutDimensions() {
            TypedArray a = context.obtainStyledAttributes(getStyle(), LAYOUT_ATTRS);
            // If the style omits a value, sizes fall back to 4dp and margins to 2dp;
            // getLayoutDimension also accepts match_parent and wrap_content.
            width = a.getLayoutDimension(0, dpToPx(4));
            height = a.getLayoutDimension(1, dpToPx(4));
            marginStart = a.getLayoutDimension(2, dpToPx(2));
            marginEnd = a.getLayoutDimension(3, dpToPx(2));
            a.recycle();
        }

        /**
         * Multiplies dp by screen density and rounds the result, so at density 1.5, 2dp becomes
         * 3px.
         */
        protected final int dpToPx(int dp) {
            float scale = context.getResources().getDisplayMetrics().density;
            return Math.round(dp * scale);
        }

        protected final Context getContext() {
            return context;
        }

    }
    
    public static class AlphaIndicatorFactory extends IndicatorFactory {

        public AlphaIndicatorFactory(Context context) {
            super(context);
        }

        @Override
        protected PageIndicator onCreateView() {
            // The indicator is built with null attrs and no default style, so wrapping the context
            // in this style as a theme lets it read its attributes from that style.
            return new AlphaPageIndicator(new ContextThemeWrapper(getContext(), getStyle()), null, 0);
        }

        @Override
        protected int getStyle() {
            return R.style.PageIndicator_Alpha;
        }
    }
    
    public static class ColorIndicatorFactory extends IndicatorFactory {

        public ColorIndicatorFactory(Context context) {
            super(context);
        }

        @Override
        protected PageIndicator onCreateView() {
            // Uses the same theming as the alpha factory, with the color style.
            return new ColorPageIndicator(new ContextThemeWrapper(getContext(), getStyle()), null, 0);
        }

        @Override
        protected int getStyle() {
            return R.style.PageIndicator_Color;
        }
    }
    
}
