/*
 * Gson-mapped scraped article. The JSON keys id, title, url, list_image and lead fill the final
 * fields, and list_image is served as the list image. The response carries no read flag, so
 * isReadConfirmed returns true for every scraped article.
 */
package no.dravanor.loyaltyapp.components.articles.api.scraper.rro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import no.dravanor.loyaltyapp.components.articles.api.Article;
import no.dravanor.loyaltyapp.components.networking2.model.ImageAttr;

public class ArticleRRO implements Article {

    @Expose
    @SerializedName("id")
    private final int id;

    @Expose
    @SerializedName("title")
    private final String title;

    @Expose
    @SerializedName("url")
    private final String url;

    @Expose
    @SerializedName("list_image")
    private final ImageAttr listImage;

    @Expose
    @SerializedName("lead")
    private final String lead;

    public ArticleRRO(int id, String title, String url, ImageAttr listImage, String lead) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.listImage = listImage;
        this.lead = lead;
    }

    /**
     * The int id is boxed to fit the Integer return type, so it is never null.
     */
    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getLead() {
        return lead;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public ImageAttr getListImage() {
        return listImage;
    }

    @Override
    public boolean isReadConfirmed() {
        return true;
    }
}
