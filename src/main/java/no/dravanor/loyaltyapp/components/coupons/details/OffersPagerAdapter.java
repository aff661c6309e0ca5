/*
 * Supplies offer detail pages to a looping ViewPager. An ordered list of offer ids backs the
 * pages, and getItem maps each pager position to an index in that list and creates an ItemFragment
 * for it. As the page-change listener, the adapter remembers the selected offer, refreshes the
 * host's action menu, replays the page's animations, and reports the view once the user has
 * scrolled. A local "offer:change" receiver refreshes the menu when the selected offer changes.
 * The id list is saved with the pager state; onDetach unregisters the receiver and drops the
 * context and listener.
 */
package no.dravanor.loyaltyapp.components.coupons.details;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import no.dravanor.loyaltyapp.components.coupons.DataSource;
import no.dravanor.loyaltyapp.components.coupons.api.rro.OfferRRO;
import no.dravanor.loyaltyapp.components.coupons.looping_view_pager.LoopingViewPager;

public class OffersPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

    private ArrayList<Integer> offerIds = new ArrayList<>();
    /**
     * Created fragments, keyed by pager position. internalToRealPositionMapping gives the list
     * index each one shows, and more than one position can hold the same index.
     */
    private SparseArray<ItemFragment> pageFragments = new SparseArray<>();
    private Map<Integer, Integer> internalToRealPositionMapping = new HashMap<>();
    private CallbacksListener listener;
    /**
     * Id of the selected offer; it stays 0 until a page is selected, and getCurrentModel treats 0
     * as no selection.
     */
    private int currentOfferId;
    private Context context;
    private BroadcastReceiver offerChangeReceiver;
    /**
     * Set by the first scroll callback and never reset, so selections made before any scroll are
     * not tracked.
     */
    private Boolean hasUserScrolled = false;

    public interface CallbacksListener {
        void updateActionMenuForModel(OfferRRO model);
        void trackOfferViewed(OfferRRO model);
    }

    public OffersPagerAdapter(Context context, FragmentManager fragmentManager, CallbacksListener listener) {
        super(fragmentManager);
        this.listener = listener;
        this.context = context;

        this.offerChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int modelId = intent.getIntExtra("modelId", -1);
                // Only ids for which getModelById returns an offer reach onModelChanged.
                OfferRRO model = getModelById(modelId);

                if (model != null) {
                    onModelChanged(model);
                }
            }
        };

        LocalBroadcastManager.getInstance(this.context).registerReceiver(this.offerChangeReceiver, new IntentFilter("offer:change"));
    }

    public void append(Integer offerId) {
        this.offerIds.add(offerId);
        // Each append notifies the pager, so restoring n ids sends n notifications.
        this.notifyDataSetChanged();
    }

    public void onDetach() {
        this.pageFragments.clear();
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.offerChangeReceiver);
        this.offerChangeReceiver = null;
        this.listener = null;
        this.context = null;
    }

    @Override
    public Fragment getItem(int position) {
        int realPosition = LoopingViewPager.toRealPosition(position, this.getCount());
        OfferRRO model = this.getModelByPosition(realPosition);
        ItemFragment fragment = new ItemFragment();
        fragment.setModel(model);
        // Page numbers are one-based, so list index 0 of 5 offers is shown as page 1 of 5.
        fragment.setPosition(realPosition + 1, this.getCount());
        // Replaces any fragment cached earlier at this position, so the cache holds the newest
        // page for each position.
        this.pageFragments.put(position, fragment);
        this.internalToRealPositionMapping.put(position, realPosition);

        return fragment;
    }

    @Override
    public int getCount() {
        return this.offerIds.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.hasUserScrolled = true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int realPosition) {
        // The argument is used as an index into offerIds. Every cached page showing that index
        // replays its animations, and fireAnimations skips a page whose view is gone.
        OfferRRO model = this.getModelByPosition(realPosition);
        this.currentOfferId = model.getId();
        this.listener.updateActionMenuForModel(model);

        for (Map.Entry<Integer, Integer> entry : this.internalToRealPositionMapping.entrySet()) {
            if (entry.getValue().equals(realPosition)) {
                ItemFragment page = this.pageFragments.get(entry.getKey());
                page.fireAnimations(page.getView());
            }
        }

        if (this.hasUserScrolled) {
            this.listener.trackOfferViewed(model);
        }
    }

    public void onModelChanged(OfferRRO model) {
        if (this.currentOfferId == model.getId()) {
            this.listener.updateActionMenuForModel(model);
        }
    }

    public OfferRRO getCurrentModel() {
        // A 0 id (nothing selected yet) returns null without querying the DataSource.
        return this.currentOfferId > 0 ? this.getModelById(this.currentOfferId) : null;
    }

    public View findViewByInternalPosition(int internalPosition) {
        // Precondition: getItem has already created a page at this position.
        ItemFragment page = this.pageFragments.get(internalPosition);
        return page.getView();
    }

    public OfferRRO getModelByPosition(int position) {
        return this.getModelById(this.offerIds.get(position));
    }

    private OfferRRO getModelById(Integer id) {
        return DataSource.getInstance(this.context).getOffer(id);
    }

    @Override
    public Parcelable saveState() {
        Bundle state = (Bundle) super.saveState();
        // The base saves nothing while no page has state.
        if (state == null) {
            state = new Bundle();
        }
        state.putIntegerArrayList("offerIds", this.offerIds);
        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
        // Offers may already have been appended, don't add them twice
        if (this.offerIds.isEmpty()) {
            Bundle bundle = (Bundle) state;
            // Expects the Bundle written by saveState; the loader is set so that its contents
            // unparcel with the given classes.
            bundle.setClassLoader(loader);
            ArrayList<Integer> offerIds = bundle.getIntegerArrayList("offerIds");

            for (Integer offerId : offerIds) {
                this.append(offerId);
            }
        }
    }

}
