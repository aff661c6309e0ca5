/*
 * Shows one category's articles as a vertical list and forwards taps to the hosting activity.
 * onCreate reads the category id from the arguments and injects the adapter and the article
 * interactor through a subcomponent built for that id. onCreateView attaches the adapter to the
 * RecyclerView. onResume subscribes to the interactor and fills the adapter, and onPause drops the
 * subscription. The host activity must implement both HasComponent<CategoriesComponent> and this
 * class's OnItemClickListener, or the casts throw ClassCastException.
 */
package no.dravanor.loyaltyapp.components.articles.categories;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import no.dravanor.loyaltyapp.components.articles.Interactor;
import no.dravanor.loyaltyapp.components.articles.R;
import no.dravanor.loyaltyapp.components.articles.api.Article;
import no.dravanor.loyaltyapp.components.articles.api.ArticleCategory;
import no.dravanor.loyaltyapp.components.articles.dagger.HasComponent;
import no.dravanor.loyaltyapp.components.articles.dagger.components.CategoriesComponent;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.CategoryModule;

import rx.Subscriber;
import rx.Subscription;

/**
 * One pager page: the articles of one category. A click is passed to the activity with the
 * category id.
 */
public class CategoryFragment extends Fragment implements ArticlesAdapter.OnItemClickListener {

    /**
     * Bundle key for the category id, written by forCategory and read back in onCreate.
     */
    private static final String ARG_CATEGORY_ID = "category_id";

    /**
     * Both fields are set by inject in onCreate, so they are usable only from then on. They are
     * package-private so the injector can write them.
     */
    ArticlesAdapter adapter;
    Interactor<List<Article>> getArticlesInteractor;

    private int categoryId;
    /**
     * Holds a value only between onResume and onPause, and is null otherwise.
     */
    private Subscription subscription;

    public static CategoryFragment forCategory(ArticleCategory category) {
        // The id goes into the arguments, because a page the system re-creates is not built here.
        Bundle arguments = new Bundle();
        // getId returns an Integer, so a category with a null id throws NullPointerException here
        // when it is unboxed.
        arguments.putInt(ARG_CATEGORY_ID, category.getId());
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null for a fragment not made through forCategory, so such a fragment
        // fails here.
        categoryId = getArguments().getInt(ARG_CATEGORY_ID);
        ((HasComponent<CategoriesComponent>) getActivity()).getComponent()
                .plus(new CategoryModule(categoryId))
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_article_category, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The adapter reports taps to this fragment, and onItemClicked then adds the category id
        // before passing the tap on.
        adapter.setOnItemClickListener(this);
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribed after the activity's onResume has reset the categories interactor, so the
        // reloaded list reaches this page.
        subscription = getArticlesInteractor.execute().subscribe(new Subscriber<List<Article>>() {
            @Override
            public void onCompleted() { /* no-op */ }

            @Override
            public void onError(Throwable throwable) {
                // The activity shows the error view.
            }

            @Override
            public void onNext(List<Article> articles) {
                adapter.setItems(articles);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (subscription != null) {
            // Unsubscribing on pause stops updates to a page that is not showing. It also pairs
            // with the new subscription made on each resume, so subscriptions do not pile up.
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    public void onItemClicked(View v, Article selectedArticle) {
        ((OnItemClickListener) getActivity()).onItemClicked(v, selectedArticle, categoryId);
    }

    public interface OnItemClickListener {
        void onItemClicked(View view, Article article, int categoryId);
    }
}
