/*
 * Contract through which the articles component gets its Config.
 */
package no.dravanor.loyaltyapp.components.articles;

public interface ArticlesApplication {

    Config getArticlesConfig();
}
