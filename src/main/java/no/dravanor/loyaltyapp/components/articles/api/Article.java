/*
 * Read-only view of one article: its id, title, lead, link, list image and read-confirmation flag.
 */
package no.dravanor.loyaltyapp.components.articles.api;

import no.dravanor.loyaltyapp.components.networking2.model.ImageAttr;

public interface Article {

    Integer getId();

    String getTitle();

    String getLead();

    String getUrl();

    ImageAttr getListImage();

    boolean isReadConfirmed();
}
