package no.dravanor.loyaltyapp.components.analytics.core;

/**
 * The interface to handle all Article events.
 */
public interface ArticlesAnalytics extends Analytics {

    /**
     * Reported as the category_id property of an article_category:view event.
     */
    void trackArticleCategoryViewed(int categoryId);

    void trackArticleOpen(int articleId, int categoryId);

    void trackArticleCategoriesOpen();
}
