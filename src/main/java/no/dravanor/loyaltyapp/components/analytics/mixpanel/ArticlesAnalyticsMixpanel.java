/*
 * Turns article events into named tracker events and attaches category and article ids as
 * properties. Flush is passed straight to the tracker given to the constructor.
 */
package no.dravanor.loyaltyapp.components.analytics.mixpanel;

import no.dravanor.loyaltyapp.components.analytics.core.ArticlesAnalytics;
import no.dravanor.loyaltyapp.components.analytics.mixpanel.tracker.Tracker;

public class ArticlesAnalyticsMixpanel implements ArticlesAnalytics {

    private final Tracker tracker;

    public ArticlesAnalyticsMixpanel(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void trackArticleCategoryViewed(int categoryId) {

        // withPair starts a property set with one entry, which is enough for the single category
        // id.
        final Tracker.Properties properties = Tracker.Properties.withPair("category_id", categoryId);

        tracker.track("article_category:view", properties);
    }

    @Override
    public void trackArticleOpen(int articleId, int categoryId) {

        // Two ids need the chained form; put returns a Properties, which lets the calls be strung
        // together.
        final Tracker.Properties properties = new Tracker.Properties()
                .put("article_id", articleId)
                .put("category_id", categoryId);

        tracker.track("article:open", properties);
    }

    @Override
    public void trackArticleCategoriesOpen() {
        tracker.track("article_categories:open");
    }

    @Override
    public void flush() {
        tracker.flush();
    }
}
