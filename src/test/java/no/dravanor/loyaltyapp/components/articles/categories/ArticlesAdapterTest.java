package no.dravanor.loyaltyapp.components.articles.categories;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import no.dravanor.loyaltyapp.components.articles.R;
import no.dravanor.loyaltyapp.components.articles.api.Article;
import no.dravanor.loyaltyapp.components.articles.api.loyalty.rro.ArticleRRO;
import no.dravanor.loyaltyapp.components.networking2.model.ImageAttr;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ArticlesAdapterTest {

    @Test
    public void onlyUnreadArticlesCarryTheRibbon() {
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                R.style.Theme_AppCompat_Light_NoActionBar));
        ArticlesAdapter adapter = new ArticlesAdapter(new Picasso.Builder(parent.getContext()).build(),
                new ImageAttr("file:///android_asset/article_list_image.png", 490, 320));
        adapter.setItems(Arrays.<Article>asList(
                new ArticleRRO(11, "Unread", "http://localhost:8089/mobile/articles/11", null, false),
                new ArticleRRO(12, "Read", "http://localhost:8089/mobile/articles/12", null, true)));

        ArticlesAdapter.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.unreadRibbon.getVisibility());
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.unreadRibbon.getVisibility());
        assertEquals("Read", holder.title.getText().toString());
    }
}
