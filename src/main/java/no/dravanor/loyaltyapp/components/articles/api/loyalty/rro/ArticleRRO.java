/*
 * Gson-mapped article from the loyalty categories response. The JSON keys id, title, url,
 * thumbnail and readConfirmed fill the final fields; thumbnail is served as the list image and
 * readConfirmed is passed through as is. No lead key is mapped, so getLead returns null and
 * callers must handle a missing lead.
 */
package no.dravanor.loyaltyapp.components.articles.api.loyalty.rro;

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
    @SerializedName("thumbnail")
    private final ImageAttr listImage;

    @Expose
    @SerializedName("readConfirmed")
    private final boolean readConfirmed;

    public ArticleRRO(int id, String title, String url, ImageAttr listImage, boolean readConfirmed) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.listImage = listImage;
        this.readConfirmed = readConfirmed;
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
        return null;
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
        return readConfirmed;
    }
}
