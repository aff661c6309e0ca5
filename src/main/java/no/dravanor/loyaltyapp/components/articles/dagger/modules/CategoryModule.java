/*
 * Builds objects for one category: an articles interactor bound to the category id given at
 * construction, and a list adapter that shows images through Picasso with a fallback image. The
 * adapter receives a default ImageAttr, such as the bundled asset returned by
 * provideDefaultListImage.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.modules;

import com.squareup.picasso.Picasso;

import java.util.List;

import no.dravanor.loyaltyapp.components.articles.ConnectableInteractor;
import no.dravanor.loyaltyapp.components.articles.Interactor;
import no.dravanor.loyaltyapp.components.articles.api.Article;
import no.dravanor.loyaltyapp.components.articles.api.ArticleCategory;
import no.dravanor.loyaltyapp.components.articles.categories.ArticlesAdapter;
import no.dravanor.loyaltyapp.components.articles.categories.GetArticlesInteractor;
import no.dravanor.loyaltyapp.components.networking2.model.ImageAttr;

public class CategoryModule {

    /**
     * Boxed Integer, so it may be null; it is passed unchanged to GetArticlesInteractor.
     */
    private final Integer categoryId;

    public CategoryModule(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Interactor<List<Article>> provideGetArticlesInteractor(
            ConnectableInteractor<List<ArticleCategory>> getCategoriesInteractor) {
        return new GetArticlesInteractor(getCategoriesInteractor, categoryId);
    }

    public ArticlesAdapter provideArticlesAdapter(Picasso picasso, ImageAttr defaultImage) {
        return new ArticlesAdapter(picasso, defaultImage);
    }

    /** Default list image, loaded from the app's assets. */
    public ImageAttr provideDefaultListImage() {
        // Points at a file in the app's packaged assets, so this image is read locally rather than
        // over the network.
        return new ImageAttr("file:///android_asset/article_list_image.png", 490, 320);
    }
}
