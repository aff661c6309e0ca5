/*
 * Declares the objects a parent graph hands to its child components: the articles manager,
 * analytics, error messages, session, article details loader, config and a Picasso image loader.
 * Each is reached through a getter that takes no arguments.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.components;

import com.squareup.picasso.Picasso;

import no.dravanor.loyaltyapp.components.analytics.core.ArticlesAnalytics;
import no.dravanor.loyaltyapp.components.articles.ArticleDetailsLoader;
import no.dravanor.loyaltyapp.components.articles.Config;
import no.dravanor.loyaltyapp.components.articles.api.ArticlesManager;
import no.dravanor.loyaltyapp.components.common.ui.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;

public interface ApplicationComponent {
    ArticlesManager getArticlesManager();
    ArticlesAnalytics getAnalytics();
    ErrorMessageFactory getErrorMessageFactory();
    SessionProvider getSessionProvider();
    ArticleDetailsLoader getArticleDetailsLoader();
    Config getConfig();
    Picasso getPicasso();
}
