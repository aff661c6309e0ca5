package no.dravanor.loyaltyapp.components.coupons.looping_view_pager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewPager that wraps around. The adapter gets one extra page at each end, internal 0 showing the
 * last real page and internal count + 1 the first, and when scrolling stops on one of them the
 * pager jumps to its twin. setCurrentItem and the page change listener work with real positions;
 * the real adapter is handed internal positions and maps them with toRealPosition.
 */
public class LoopingViewPager extends ViewPager {

    private LoopingAdapter loopingAdapter;
    private OnPageChangeListener listener;
    private boolean boundaryCaching;
    private int lastSelectedRealPosition = -1;

    public LoopingViewPager(Context context) {
        super(context);
        super.addOnPageChangeListener(loopingListener);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addOnPageChangeListener(loopingListener);
    }

    /**
     * Internal position to real position: with 3 pages, 0 gives 2, 1 to 3 give 0 to 2, 4 gives 0.
     */
    public static int toRealPosition(int position, int count) {
        if (count == 0) {
            return 0;
        }
        return ((position - 1) % count + count) % count;
    }

    /**
     * When on, the pages of the first and last real position are kept when the pager would
     * destroy them.
     */
    public void setBoundaryCaching(boolean boundaryCaching) {
        this.boundaryCaching = boundaryCaching;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        loopingAdapter = new LoopingAdapter(adapter);
        lastSelectedRealPosition = -1;
        super.setAdapter(loopingAdapter);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item + 1, smoothScroll);
    }

    public int getInternalCurrentItem() {
        return super.getCurrentItem();
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    private int getRealCount() {
        return loopingAdapter.realAdapter.getCount();
    }

    private final OnPageChangeListener loopingListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (listener != null) {
                listener.onPageScrolled(toRealPosition(position, getRealCount()), positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // A twin shows the same real page, so the jump to it is not reported again.
            int realPosition = toRealPosition(position, getRealCount());
            if (realPosition != lastSelectedRealPosition) {
                lastSelectedRealPosition = realPosition;
                if (listener != null) {
                    listener.onPageSelected(realPosition);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            int count = getRealCount();
            if (state == SCROLL_STATE_IDLE && count > 0) {
                int position = LoopingViewPager.super.getCurrentItem();
                if (position == 0) {
                    LoopingViewPager.super.setCurrentItem(count, false);
                } else if (position == count + 1) {
                    LoopingViewPager.super.setCurrentItem(1, false);
                }
            }
            if (listener != null) {
                listener.onPageScrollStateChanged(state);
            }
        }
    };

    /**
     * Adds the two boundary pages and passes everything else, including the real adapter's change
     * notifications, through.
     */
    private class LoopingAdapter extends PagerAdapter {
        private final PagerAdapter realAdapter;

        LoopingAdapter(PagerAdapter realAdapter) {
            this.realAdapter = realAdapter;
            realAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            int count = realAdapter.getCount();
            return count > 0 ? count + 2 : 0;
        }

        @Override
        public void startUpdate(ViewGroup container) {
            realAdapter.startUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return realAdapter.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (boundaryCaching && (position == 1 || position == realAdapter.getCount())) {
                return;
            }
            realAdapter.destroyItem(container, position, object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            realAdapter.setPrimaryItem(container, position, object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            realAdapter.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return realAdapter.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            return realAdapter.getItemPosition(object);
        }

        @Override
        public Parcelable saveState() {
            return realAdapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            realAdapter.restoreState(state, loader);
        }
    }
}
