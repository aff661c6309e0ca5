/*
 * Binds one offer, looked up by id in DataSource, to an inflated grid cell or detail view.
 * bindView always sets the image, the optional shop name, header and description texts and the
 * used ribbon, then adds either the details-only parts (position label, activation progress,
 * activation button, usage label) or the grid content reset. The view type set through setViewType
 * also selects the image URL and size, ribbon drawable and text margins, and setPosition must
 * precede a details bind because the position label uses its values. Images load asynchronously
 * and are gray-scaled once loaded if the offer is used up.
 */
package no.dravanor.loyaltyapp.components.coupons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;

import no.dravanor.loyaltyapp.components.common.ui.view.DynamicHeightImageView;
import no.dravanor.loyaltyapp.components.coupons.animator.FadeOutAnimator;
import no.dravanor.loyaltyapp.components.coupons.api.rro.OfferRRO;
import no.dravanor.loyaltyapp.components.coupons.details.ActivationAnimator;
import no.dravanor.loyaltyapp.components.networking.LoadImageTask;

public class OfferViewBinder {

    public enum ViewType {
        GRID,
        DETAILS
    }

    /**
     * Only the id is kept; each bind re-reads the offer from DataSource, so it reflects the
     * current offer structure.
     */
    private final Integer modelId;
    /**
     * GRID is the default, and every switch below treats any value other than DETAILS as GRID.
     */
    private ViewType viewType = ViewType.GRID;
    private Integer offerNo;
    private Integer count;

    public OfferViewBinder(Integer modelId) {
        this.modelId = modelId;
    }

    public void setViewType(ViewType viewType) {
        this.viewType = viewType;
    }

    /**
     * These values fill the position_indicator string in the details view; until this is called
     * they are null.
     */
    public void setPosition(int offerNo, int count) {
        this.offerNo = offerNo;
        this.count = count;
    }

    public OfferRRO getModel(Context context) {
        return DataSource.getInstance(context).getOffer(modelId);
    }

    public void bindView(View view, Context context) {
        bindImage(view, context);
        bindOptionalTexts(view, context);
        bindUsedRibbon(view, context);

        switch (getViewType()) {
            case DETAILS:
                bindPosition(view, context);
                bindProgressAnimation(view, context);
                bindActivationButton(view, context);
                bindElapsedActivationsLabel(view, context);
                break;
            case GRID:
            default:
                bindContent(view, context);
                break;
        }
    }

    /**
     * Shows the position label and fades it out over 300 ms starting one second later; a view
     * without a position label is left as it is.
     */
    public void fireAnimations(View view) {
        TextView labelView = (TextView) view.findViewById(R.id.position);

        if (labelView != null) {
            labelView.setVisibility(View.VISIBLE);

            FadeOutAnimator animator = new FadeOutAnimator();
            animator.setDuration(300);
            animator.setStartOffset(1000);
            animator.startAnimation(labelView, null);
        }
    }

    private void bindContent(View view, Context context) {
        View content = view.findViewById(R.id.content);
        // Resets the content area to wrap its content at full opacity, undoing any earlier height
        // or alpha change on this view.
        content.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        content.setAlpha(1f);
    }

    private void bindImage(View view, Context context) {
        DynamicHeightImageView image = (DynamicHeightImageView) view.findViewById(R.id.image);
        OfferRRO model = getModel(context);

        Rect imageSize = getImageSize(model);
        // Height follows the image's aspect ratio: a 400 by 300 size gives 300 / 400 = 0.75 of the
        // width.
        image.setHeightRatio(imageSize.height() / (double) imageSize.width());
        // The placeholder and cleared drawable show until the asynchronous load finishes, so a
        // previously bound image is not left visible.
        image.setBackgroundResource(R.drawable.image_placeholder);
        image.setImageDrawable(null);

        LoadImageTask loadImage = new LoadImageTask(image);
        // The listener gets the model fetched now, so the gray-scale decision uses the offer's
        // state at bind time.
        loadImage.execute(getImageUrl(model), new ImageLoadedListener(model));
    }

    private void bindPosition(View view, Context context) {
        String label = context.getString(R.string.position_indicator, offerNo, count);

        TextView labelView = (TextView) view.findViewById(R.id.position);
        labelView.setText(label);
    }

    /**
     * Each text view is shown only for a non-empty value; the shown ones are collected in order
     * (shop name, header, description) so the outer margins go on the first and last visible line.
     */
    private void bindOptionalTexts(View view, Context context) {
        ArrayList<TextView> displayedViews = new ArrayList<>();
        OfferRRO model = getModel(context);

        String label = model.getShopName();
        TextView labelView = (TextView) view.findViewById(R.id.title);
        if (bindOptionalText(labelView, label)) {
            displayedViews.add(labelView);
        }

        label = model.getHeader();
        TextView headerView = (TextView) view.findViewById(R.id.header);
        if (bindOptionalText(headerView, label)) {
            displayedViews.add(headerView);
        }

        label = model.getDescription();
        TextView descriptionView = (TextView) view.findViewById(R.id.description);
        if (bindOptionalText(descriptionView, label)) {
            displayedViews.add(descriptionView);
        }

        adjustOptionalTextsVerticalMargins(displayedViews, context);
    }

    private void bindUsedRibbon(View view, Context context) {
        ImageView ribbon = (ImageView) view.findViewById(R.id.used_ribbon);
        OfferRRO model = getModel(context);

        // An offer counts as used when it can no longer be activated and is not currently active;
        // ImageLoadedListener applies the same test to gray the image.
        if (!model.canBeActivated() && !model.isActivated()) {
            ribbon.setImageResource(getUsedRibbonDrawableId());
            ribbon.setVisibility(View.VISIBLE);
        } else {
            ribbon.setVisibility(View.GONE);
        }
    }

    private void bindProgressAnimation(View view, Context context) {
        OfferRRO model = getModel(context);

        // The animator is built on every details bind, but it is given the activated-until time
        // only for an activated offer.
        ActivationAnimator animator = new ActivationAnimator((ViewGroup) view);

        if (getModel(context).isActivated()) {
            animator.onActivationStarted(model.getActivatedUntil());
        }
    }

    private void bindActivationButton(View view, Context context) {
        View button = view.findViewById(R.id.activation_button);

        if (getModel(context).canBeActivated()) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
    }

    private void bindElapsedActivationsLabel(View view, Context context) {
        TextView elapsed = (TextView) view.findViewById(R.id.activation_details);

        elapsed.setText(getElapsedActivationsLabel(context));
    }

    /**
     * Returns true only when the text was set and the view shown; null or empty text hides the
     * view with GONE so it takes no space.
     */
    private boolean bindOptionalText(TextView view, String text) {
        boolean bound = false;

        if (text != null && text.length() > 0) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
            bound = true;
        } else {
            view.setVisibility(View.GONE);
        }

        return bound;
    }

    /**
     * Only the outer margins are set: with header and description visible, the header gets the top
     * margin and the description the bottom; with one visible, that view gets both; with none,
     * nothing changes.
     */
    private void adjustOptionalTextsVerticalMargins(ArrayList<TextView> displayedViews, Context context) {
        if (!displayedViews.isEmpty()) {
            TextView firstView = displayedViews.get(0);
            ViewGroup.MarginLayoutParams firstParams = (ViewGroup.MarginLayoutParams) firstView.getLayoutParams();
            firstParams.topMargin = getOptionalTextsContainerMarginTop(context);
            firstView.requestLayout();

            TextView lastView = displayedViews.get(displayedViews.size() - 1);
            ViewGroup.MarginLayoutParams lastParams = (ViewGroup.MarginLayoutParams) lastView.getLayoutParams();
            lastParams.bottomMargin = getOptionalTextsContainerMarginBottom(context);
            lastView.requestLayout();
        }
    }


    /**
     * Completion callback for LoadImageTask that shows the bitmap and applies the used-state
     * gray-scale.
     */
    private static class ImageLoadedListener implements LoadImageTask.CompleteListener {

        private OfferRRO model;

        public ImageLoadedListener(OfferRRO model) {
            this.model = model;
        }

        @Override
        public void onImageLoaded(ImageView view, Bitmap bitmap) {
            view.setAdjustViewBounds(true);
            view.setImageBitmap(bitmap);

            if (!model.canBeActivated() && !model.isActivated()) {
                view.setColorFilter(ImageFilters.getGrayScale());
            } else {
                // Clearing the filter removes any gray-scale left by an earlier bind of the same
                // view.
                view.setColorFilter(null);
            }
        }
    }

    private String getImageUrl(OfferRRO model) {
        String imageUrl;

        switch (getViewType()) {
            case DETAILS:
                // Details view loads the original image and grid view the thumbnail; getImageSize
                // mirrors this choice so the height ratio matches the loaded image.
                imageUrl = model.getOriginalImageUrl();
                break;
            case GRID:
            default:
                imageUrl = model.getThumbnailImageUrl();
                break;
        }

        return imageUrl;
    }

    private Rect getImageSize(OfferRRO model) {
        Rect imageSize;

        switch (getViewType()) {
            case DETAILS:
                imageSize = model.getOriginalImageSize();
                break;
            case GRID:
            default:
                imageSize = model.getThumbnailImageSize();
                break;
        }

        return imageSize;
    }

    private int getUsedRibbonDrawableId() {
        int ribbonDrawableId;

        switch (getViewType()) {
            case DETAILS:
                ribbonDrawableId = R.drawable.ic_coupon_details_used_ribbon;
                break;
            case GRID:
            default:
                ribbonDrawableId = R.drawable.ic_coupon_grid_used_ribbon;
                break;
        }

        return ribbonDrawableId;
    }

    /**
     * Picks one of three labels: limited and still activatable shows the elapsed count and expiry
     * date, limited but not activatable shows the limit-reached text, and unlimited shows only the
     * expiry date.
     */
    private String getElapsedActivationsLabel(Context context) {
        String label;
        OfferRRO model = getModel(context);
        // The no-argument Configurator getter throws unless Configurator.getInstance(Context) ran
        // earlier in the process, as TopLevelActivity.onCreate does.
        DateFormat dateFormat = Configurator.getInstance().getUiDateFormat();

        if (model.isLimited() && model.canBeActivated()) {
            label = context.getString(R.string.offer_elapsed_usage_limited, model.getElapsedActivationCount(), dateFormat.format(model.getExpirationDate()));
        } else if (model.isLimited()) {
            label = context.getString(R.string.offer_elapsed_usage_limit_reached);
        } else {
            label = context.getString(R.string.offer_elapsed_usage_not_limited, dateFormat.format(model.getExpirationDate()));
        }

        return label;
    }

    /**
     * Top margin for the first visible text, chosen by view type and converted to whole pixels.
     */
    private int getOptionalTextsContainerMarginTop(Context context) {
        int dimenId;

        switch (getViewType()) {
            case DETAILS:
                dimenId = R.dimen.offer_details_primary_header_margin_top;
                break;
            case GRID:
            default:
                dimenId = R.dimen.grid_item_primary_header_margin_top;
                break;
        }

        return context.getResources().getDimensionPixelSize(dimenId);
    }

    private int getOptionalTextsContainerMarginBottom(Context context) {
        int dimenId;

        switch (getViewType()) {
            case DETAILS:
                dimenId = R.dimen.offer_details_text_margin_bottom;
                break;
            case GRID:
            default:
                dimenId = R.dimen.grid_item_text_margin_bottom;
                break;
        }

        return context.getResources().getDimensionPixelSize(dimenId);
    }

    private ViewType getViewType() {
        return viewType;
    }

    private static class ImageFilters {
        public static ColorFilter getGrayScale() {
            ColorMatrix cm = new ColorMatrix();
            // Saturation 0 removes all colour, leaving a gray-scale image.
            cm.setSaturation(0);

            return new ColorMatrixColorFilter(cm);
        }
    }
}
