/*
 * Feeds a RecyclerView with article cards: setItems swaps the list and forces a full rebind,
 * onCreateViewHolder inflates a card and caches its child views in a ViewHolder, and
 * onBindViewHolder fills the title, optional lead, unread ribbon and image for one position.
 * Images load through the shared Picasso instance, falling back to the default image attributes
 * when an article has none. Taps go to whichever OnItemClickListener is set at that moment, along
 * with the bound article.
 */
package no.dravanor.loyaltyapp.components.articles.categories;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

import no.dravanor.loyaltyapp.components.articles.R;
import no.dravanor.loyaltyapp.components.articles.api.Article;
import no.dravanor.loyaltyapp.components.common.ui.view.DynamicHeightImageView;
import no.dravanor.loyaltyapp.components.networking2.model.ImageAttr;

public class ArticlesAdapter extends RecyclerView.Adapter<ArticlesAdapter.ViewHolder> {

    private final Picasso picasso;
    private final ImageAttr defaultImage;
    /**
     * Starts as an empty list so the item count is zero before setItems; it must never be null
     * because getItemCount calls size() on it.
     */
    private List<Article> articles;
    private OnItemClickListener listener;

    public ArticlesAdapter(Picasso picasso, ImageAttr defaultImage) {
        this.picasso = picasso;
        this.defaultImage = defaultImage;
        articles = Collections.emptyList();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<Article> articles) {
        this.articles = articles;
        // Redraws every row with no item-level diffing; the list reference is kept as passed, so
        // later changes to it go unseen until this is called again.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflater.inflate(R.layout.fragment_article, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Article article = articles.get(position);

        holder.title.setText(article.getTitle());
        // An empty or null lead hides the view so the title takes its space; the else branch must
        // set VISIBLE again because a recycled holder may have been hidden.
        if (TextUtils.isEmpty(article.getLead())) {
            holder.lead.setVisibility(View.GONE);
        } else {
            holder.lead.setText(article.getLead());
            holder.lead.setVisibility(View.VISIBLE);
        }

        ImageAttr listImage = getListImageOrUseDefault(article);
        Rect imageSize = listImage.getSize();
        // Sizes the view from the image's aspect ratio before the download finishes, so the row
        // height is right at once; e.g. a 400x300 image gives 300/400 = 0.75.
        holder.image.setHeightRatio((double) imageSize.height() / (double) imageSize.width()); // height / width

        // Holders are reused, so the old picture is cleared and the placeholder shown; without
        // this a previous article's image would flash until Picasso delivers.
        holder.image.setBackgroundResource(R.drawable.image_placeholder);
        holder.image.setImageDrawable(null);
        holder.unreadRibbon.setVisibility(article.isReadConfirmed() ? View.GONE : View.VISIBLE);

        downloadImage(holder.image, listImage.getUrl());

        // Reset on every bind so the captured article matches this position; the listener field is
        // read at click time, so with no listener a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClicked(v, article);
                }
            }
        });
    }

    /**
     * The default returned here must itself be non-null, because onBindViewHolder reads its size
     * and URL.
     */
    private ImageAttr getListImageOrUseDefault(Article article) {
        ImageAttr image = article.getListImage();
        if (image == null) {
            image = defaultImage;
        }
        return image;
    }

    private void downloadImage(ImageView view, String url) {
        picasso.load(url).into(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public DynamicHeightImageView image;
        public TextView title;
        public TextView lead;
        public View unreadRibbon;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (DynamicHeightImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.title);
            lead = (TextView) itemView.findViewById(R.id.lead);
            unreadRibbon = itemView.findViewById(R.id.ribbon);
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(View v, Article selectedArticle);
    }
}
