/*
 * Shows one collection's offers in a looping pager, opened at the offer id from the intent, and
 * handles liking, unliking and activating the current offer. Each action records the offer id in a
 * field and commits a task fragment. Results arrive as EventBus events in the onEvent methods,
 * which update the model, analytics and the current page's ActivationAnimator, and then clear the
 * field. The pending ids, the pager state and the last activation sender are saved with the
 * instance state, so that onCreate can reopen the offer and recommit the matching task fragments.
 * Activation goes through ActivateConfirmationFragment, whose callbacks start the task or reverse
 * the animation.
 */
package no.dravanor.loyaltyapp.components.coupons.details;

import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import java.util.List;

import no.dravanor.loyaltyapp.components.analytics.core.CouponsAnalytics;
import no.dravanor.loyaltyapp.components.common.ui.ViewBrander;
import no.dravanor.loyaltyapp.components.coupons.Configurator;
import no.dravanor.loyaltyapp.components.coupons.DataSource;
import no.dravanor.loyaltyapp.components.coupons.DetailedActivity;
import no.dravanor.loyaltyapp.components.coupons.R;
import no.dravanor.loyaltyapp.components.coupons.api.rro.OfferRRO;
import no.dravanor.loyaltyapp.components.coupons.events.ActivateOfferBeforeRequest;
import no.dravanor.loyaltyapp.components.coupons.events.ActivateOfferResponseFailure;
import no.dravanor.loyaltyapp.components.coupons.events.ActivateOfferResponseSuccess;
import no.dravanor.loyaltyapp.components.coupons.events.InsufficientBonusLevel;
import no.dravanor.loyaltyapp.components.coupons.events.LikeOfferBeforeRequest;
import no.dravanor.loyaltyapp.components.coupons.events.LikeOfferResponseFailure;
import no.dravanor.loyaltyapp.components.coupons.events.LikeOfferResponseSuccess;
import no.dravanor.loyaltyapp.components.coupons.events.UnlikeOfferBeforeRequest;
import no.dravanor.loyaltyapp.components.coupons.events.UnlikeOfferResponseFailure;
import no.dravanor.loyaltyapp.components.coupons.events.UnlikeOfferResponseSuccess;
import no.dravanor.loyaltyapp.components.coupons.looping_view_pager.LoopingViewPager;
import no.dravanor.loyaltyapp.components.coupons.tasks.ActivateOfferTaskFragment;
import no.dravanor.loyaltyapp.components.coupons.tasks.LikeOfferTaskFragment;
import no.dravanor.loyaltyapp.components.coupons.tasks.UnlikeOfferTaskFragment;
import no.dravanor.loyaltyapp.components.networking.NetworkDisconnectedEvent;

public class DetailsActivity extends DetailedActivity
        implements ActivateConfirmationFragment.OfferActivationListener, ItemFragment.CallbacksListener, OffersPagerAdapter.CallbacksListener {

    private ViewBrander viewBrander;
    private CouponsAnalytics analytics;
    private LoopingViewPager viewPager;
    /**
     * True when the activity was created from saved state; openOffer then skips tracking a view,
     * which was already counted.
     */
    private Boolean restoredInstance = false;
    private OffersPagerAdapter pagerAdapter;
    /**
     * Each of these three ids is non-null only while its request is pending: it is set when the
     * task fragment is committed and cleared by that request's response events.
     */
    private Integer unlikingOfferId;
    private Integer likingOfferId;
    private Integer activatingOfferId;
    /**
     * The view type of the latest activation click, passed on to the confirmation and result
     * analytics calls that follow it.
     */
    private CouponsAnalytics.ActivationSender lastActivationSender;
    private DataSource dataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_details);
        viewBrander = new ViewBrander(this);
        analytics = Configurator.getInstance(getApplicationContext()).getAnalytics();
        // Registration happens before any task fragment is recommitted below, so events from those
        // fragments can reach the onEvent handlers; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // The intent must carry extras, or getExtras() is null; a missing "offer_id" reads as 0.
        Integer offerId = getIntent().getExtras().getInt("offer_id");
        restoredInstance = savedInstanceState != null;

        dataSource = DataSource.getInstance(getApplicationContext());
        loadDataAndOpenOffer(offerId, savedInstanceState);

        // Each pending request reopens its offer and recommits its task fragment, which also sets
        // the id field again. The checks run in the order activate, like, unlike, so if several
        // are pending the last one decides the page: a pending like on 9 and unlike on 12 leaves
        // the pager on 12.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("last_activation_sender")) {
                lastActivationSender =
                        (CouponsAnalytics.ActivationSender) savedInstanceState.getSerializable("last_activation_sender");
            }
            if (savedInstanceState.containsKey("activating_offer_id")) {
                offerId = savedInstanceState.getInt("activating_offer_id");
                openOffer(offerId);
                recreateActivateOfferTaskFragment(offerId);
            }
            if (savedInstanceState.containsKey("liking_offer_id")) {
                offerId = savedInstanceState.getInt("liking_offer_id");
                openOffer(offerId);
                recreateLikeOfferTaskFragment(offerId);
            }
            if (savedInstanceState.containsKey("unliking_offer_id")) {
                offerId = savedInstanceState.getInt("unliking_offer_id");
                openOffer(offerId);
                recreateUnlikeOfferTaskFragment(offerId);
            }

            // dialogs:
            if (getFragmentManager().findFragmentByTag("offer_activate_confirmation") != null) {
                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getCurrentItemActivationAnimator().onActivateClicked();
                    }
                }, 1000);
            }
        }
    }

    /**
     * A fresh start fills the adapter with the ids of the collection's offers in data source
     * order; after recreation the adapter restores its own saved list under "pager" instead.
     */
    private void loadDataAndOpenOffer(int offerId, Bundle savedInstanceState) {
        pagerAdapter = new OffersPagerAdapter(getApplicationContext(), getFragmentManager(), this);
        viewPager = (LoopingViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setBoundaryCaching(false);
        viewPager.setOnPageChangeListener(pagerAdapter);
        if (savedInstanceState != null && savedInstanceState.containsKey("pager")) {
            Parcelable state = savedInstanceState.getParcelable("pager");
            pagerAdapter.restoreState(state, ClassLoader.getSystemClassLoader());
        } else {
            for (OfferRRO offer : getOffers()) {
                pagerAdapter.append(offer.getId());
            }
        }
        openOffer(offerId);
    }

    /**
     * Walks the collection's offers to find the index of offerId: for ids [7, 9, 12] and offerId
     * 9, position becomes 1 and the pager jumps there without smooth scrolling. If no offer
     * matches, the loop ends with position equal to the number of offers and the pager is not
     * moved.
     */
    private void openOffer(Integer offerId) {
        int position = 0;
        for (OfferRRO offer : getOffers()) {
            if (offerId.equals(offer.getId())) {
                viewPager.setCurrentItem(position, false);
                if (!restoredInstance) {
                    trackOfferViewed(offer);
                }
                break;
            }
            if (offerId.equals(offer.getId())) {
                break;
            }
            position++;
        }
        // The adapter is also the pager's page-change listener; here it is told the position
        // directly as well.
        pagerAdapter.onPageSelected(position);
    }

    /**
     * The offers are fetched again on every call, using the collection id from the intent extras.
     */
    private List<OfferRRO> getOffers() {
        return getDataSource().getCollectionOffers(getCollectionId());
    }

    private int getCollectionId() {
        return getIntent().getExtras().getInt("collection_id");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (pagerAdapter != null) {
            outState.putParcelable("pager", pagerAdapter.saveState());
        }
        // Only non-null ids are written, so the containsKey checks in onCreate see just the
        // requests that are still pending.
        if (activatingOfferId != null) {
            outState.putInt("activating_offer_id", activatingOfferId);
        }
        if (likingOfferId != null) {
            outState.putInt("liking_offer_id", likingOfferId);
        }
        if (unlikingOfferId != null) {
            outState.putInt("unliking_offer_id", unlikingOfferId);
        }
        if (lastActivationSender != null) {
            outState.putSerializable("last_activation_sender", lastActivationSender);
        }
    }

    /**
     * Relies on onCreate having set analytics, the adapter and the pager. The page listener and
     * references are released before EventBus unregistration.
     */
    @Override
    public void onDestroy() {
        analytics.flush();
        pagerAdapter.onDetach();
        viewPager.setOnPageChangeListener(null);
        viewPager = null;
        pagerAdapter = null;
        dataSource = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onFavouriteClicked(View view) {
        // The current liked state decides which way the toggle goes: a liked offer starts an
        // unlike task, any other starts a like task.
        OfferRRO model = pagerAdapter.getCurrentModel();
        if (model.isLikedByUser()) {
            recreateUnlikeOfferTaskFragment(model.getId());
        } else {
            recreateLikeOfferTaskFragment(model.getId());
        }
    }

    /**
     * The id is stored before the commit, so the BeforeRequest handler can look up the model by
     * it.
     */
    private void recreateUnlikeOfferTaskFragment(Integer modelId) {
        unlikingOfferId = modelId;
        UnlikeOfferTaskFragment.forOffer(modelId)
                .commit(getFragmentManager());
    }

    private void recreateLikeOfferTaskFragment(Integer modelId) {
        likingOfferId = modelId;
        LikeOfferTaskFragment.forOffer(modelId)
                .commit(getFragmentManager());
    }

    /**
     * The liked flag, the toast, the analytics call and the favourite button are all updated when
     * the request starts; the response handlers below only clear the pending id.
     */
    public void onEvent(LikeOfferBeforeRequest event) {
        OfferRRO model = getDataSource().getOffer(likingOfferId);
        model.setLikedByUser(true, getApplicationContext());
        Toast.makeText(getApplicationContext(),
                viewBrander.getTextWithDefaultTypeface(getString(R.string.added_to_favourites)),
                Toast.LENGTH_SHORT).show();
        analytics.trackCouponLiked(model.getId(), model.getCollectionId());
        updateActionMenuForModel(model);
    }

    public void onEvent(UnlikeOfferBeforeRequest event) {
        OfferRRO model = getDataSource().getOffer(unlikingOfferId);
        model.setLikedByUser(false, getApplicationContext());
        analytics.trackCouponUnliked(model.getId(), model.getCollectionId());
        updateActionMenuForModel(model);
    }

    /**
     * Success and failure both end the pending state in the same way, by clearing the id.
     */
    public void onEvent(UnlikeOfferResponseSuccess event) {
        unlikingOfferId = null;
    }

    public void onEvent(UnlikeOfferResponseFailure event) {
        unlikingOfferId = null;
    }

    public void onEvent(LikeOfferResponseSuccess event) {
        likingOfferId = null;
    }

    public void onEvent(LikeOfferResponseFailure event) {
        likingOfferId = null;
    }

    @Override
    public void onActivateClicked(View view) {
        // The sender is resolved before checking canBeActivated, so it is overwritten even when
        // the offer cannot be activated. An unsupported view type throws here.
        lastActivationSender = resolveActivationSender(view);

        OfferRRO model = pagerAdapter.getCurrentModel();
        if (model.canBeActivated()) {
            ActivateConfirmationFragment dialog = new ActivateConfirmationFragment();
            dialog.setModel(model);
            // This tag is the one onCreate looks for to replay the animation after recreation.
            dialog.show(getFragmentManager(), "offer_activate_confirmation");

            getCurrentItemActivationAnimator().onActivateClicked();
            analytics.trackCouponWillActivate(model.getId(), model.getCollectionId(), lastActivationSender);
        }
    }

    /**
     * The FloatingActionButton check must come first, because FloatingActionButton is itself an
     * ImageView and would otherwise be reported as IMAGE.
     */
    public CouponsAnalytics.ActivationSender resolveActivationSender(View view) {
        CouponsAnalytics.ActivationSender sender;
        if (view instanceof FloatingActionButton) {
            sender = CouponsAnalytics.ActivationSender.FAB;
        } else if (view instanceof ImageView) {
            sender = CouponsAnalytics.ActivationSender.IMAGE;
        } else if (view instanceof Button) {
            sender = CouponsAnalytics.ActivationSender.ACTION_BAR_BUTTON;
        }
        else {
            throw new RuntimeException("Offer activation sender cannot be resolved. View clicked: " + view);
        }
        return sender;
    }

    @Override
    public void onActivationCancelled(Integer modelId) {
        getCurrentItemActivationAnimator().onActivationCancelled();
    }

    /**
     * The data source must hold the offer, because its collection id is read directly for
     * analytics.
     */
    @Override
    public void onActivationConfirmed(Integer modelId) {
        recreateActivateOfferTaskFragment(modelId);
        int collectionId = getDataSource().getOffer(modelId).getCollectionId();
        analytics.trackCouponActivationConfirmed(modelId, collectionId, lastActivationSender);
    }

    private void recreateActivateOfferTaskFragment(Integer modelId) {
        activatingOfferId = modelId;
        ActivateOfferTaskFragment.forOffer(modelId)
                .commit(getFragmentManager());
    }

    public void onEvent(ActivateOfferBeforeRequest event) {
        onBeforeRequest(getString(R.string.activating));
    }

    /**
     * onAfterRequest pairs with the onBeforeRequest call made when the activation request started.
     * If the offer is no longer in the data source, the animation is reversed instead of starting
     * the countdown.
     */
    public void onEvent(ActivateOfferResponseSuccess event) {
        OfferRRO activatedOffer = getDataSource().getOffer(event.modelId);
        onAfterRequest();
        activatingOfferId = null;
        if (activatedOffer != null) {
            activatedOffer.activate(event.activatedUntil, getApplicationContext());
            // The animation runs on whichever page is current when the response arrives.
            getCurrentItemActivationAnimator().onActivationStarted(event.activatedUntil);
            analytics.trackCouponActivated(activatedOffer.getId(), activatedOffer.getCollectionId(), lastActivationSender);
        }
        else {
            getCurrentItemActivationAnimator().onActivationCancelled();
        }
    }

    public void onEvent(ActivateOfferResponseFailure event) {
        onAfterRequest();
        activatingOfferId = null;
        getCurrentItemActivationAnimator().onActivationCancelled();
    }

    // A lost connection during activation is handled as a failed activation
    public void onEvent(NetworkDisconnectedEvent event) {
        // Acts only while an activation is pending: it builds a failure event for that id and
        // calls the failure handler directly, not through the bus.
        if (activatingOfferId != null) {
            onEvent(new ActivateOfferResponseFailure(null, activatingOfferId));
        }
    }

    /**
     * Handled like a failed activation, plus a dialog naming the member status the offer requires.
     */
    public void onEvent(InsufficientBonusLevel event) {
        onAfterRequest();
        activatingOfferId = null;
        DialogFragment fragment = ActivateBonusProgramInsufficientLevelFragment.withRequiredMemberStatus(event.requiredStatus);
        fragment.show(getFragmentManager(), "offer_activate_insufficient_level");
        getCurrentItemActivationAnimator().onActivationCancelled();
    }

    @Override
    public void trackOfferViewed(OfferRRO model) {
        analytics.trackCouponViewed(model.getId(), model.getCollectionId());
    }

    @Override
    public void updateActionMenuForModel(OfferRRO model) {
        findViewById(R.id.favourite_button).setSelected(model.isLikedByUser());
    }

    /**
     * Builds a new animator for the current page on each call. Each animator keeps its own
     * handler, and a running ProgressUpdater keeps posting through the instance that started it.
     * The pager's internal position is what the adapter uses to find the page view.
     */
    private ActivationAnimator getCurrentItemActivationAnimator() {
        int position = viewPager.getInternalCurrentItem();
        ViewGroup page = (ViewGroup) pagerAdapter.findViewByInternalPosition(position);
        return new ActivationAnimator(page);
    }

    private DataSource getDataSource() {
        return dataSource;
    }
}
