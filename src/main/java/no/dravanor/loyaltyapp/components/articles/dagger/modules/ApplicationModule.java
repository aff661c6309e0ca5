/*
 * Builds objects used across the whole application from the ArticlesApplication. Several values
 * are read straight off its Config, while the error-message factory, Picasso and
 * ArticleDetailsLoader are constructed here. The application and its application context are
 * captured once in the constructor and reused by the provide methods.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.modules;

import android.app.Application;
import android.content.Context;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import no.dravanor.loyaltyapp.components.analytics.core.ArticlesAnalytics;
import no.dravanor.loyaltyapp.components.articles.ArticleDetailsLoader;
import no.dravanor.loyaltyapp.components.articles.ArticlesApplication;
import no.dravanor.loyaltyapp.components.articles.Config;
import no.dravanor.loyaltyapp.components.articles.HumanErrorMessageFactory;
import no.dravanor.loyaltyapp.components.articles.api.AuthInterceptor;
import no.dravanor.loyaltyapp.components.common.ui.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;
import no.dravanor.loyaltyapp.components.networking2.error.NetworkingErrorMessageFactory;

public class ApplicationModule {

    private final ArticlesApplication application;
    private final Context context;

    /**
     * The cast throws ClassCastException unless the given Application is an ArticlesApplication,
     * which is needed because provideConfig reads its articles config.
     */
    public ApplicationModule(Application application) {
        this.application = (ArticlesApplication) application;
        this.context = application.getApplicationContext();
    }

    public Config provideConfig() {
        return application.getArticlesConfig();
    }

    public Context provideApplicationContext() {
        return context;
    }

    /**
     * Wraps a NetworkingErrorMessageFactory inside HumanErrorMessageFactory, both built on the
     * injected context rather than the stored field.
     */
    public ErrorMessageFactory provideErrorMessageFactory(Context context) {
        return new HumanErrorMessageFactory(
                context, new NetworkingErrorMessageFactory(context));
    }

    /**
     * Picasso downloads through the config's OkHttpClient, so image requests go through that
     * client; the builder uses the stored application context.
     */
    public Picasso providePicasso(Config config) {
        return new Picasso.Builder(context)
            .downloader(new OkHttp3Downloader(config.getOkHttpClient()))
            .build();
    }

    public ArticlesAnalytics provideAnalytics(Config config) {
        return config.getAnalytics();
    }

    public SessionProvider provideSessionProvider(Config config) {
        return config.getSessionProvider();
    }

    public ArticleDetailsLoader provideArticleDetailsLoader(Config config, AuthInterceptor authInterceptor) {
        return new ArticleDetailsLoader(config.getApiBaseUrl(), authInterceptor);
    }

}
