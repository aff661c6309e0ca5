/*
 * Builds the articles ApplicationComponent once and caches it in a static field. The first call
 * reads the Config from the application, picks the API provider it names, and assembles the
 * component from an ApplicationModule and that ApiModule. Later calls return the cached component
 * whatever Application is passed.
 */
package no.dravanor.loyaltyapp.components.articles.dagger;

import android.app.Application;

import no.dravanor.loyaltyapp.components.articles.ArticlesApplication;
import no.dravanor.loyaltyapp.components.articles.Config;
import no.dravanor.loyaltyapp.components.articles.dagger.components.ApplicationComponent;
import no.dravanor.loyaltyapp.components.articles.dagger.components.DaggerApplicationComponent;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.ApiModule;
import no.dravanor.loyaltyapp.components.articles.dagger.modules.ApplicationModule;
import no.dravanor.loyaltyapp.components.articles.dagger.providers.LoyaltyProvider;
import no.dravanor.loyaltyapp.components.articles.dagger.providers.ScraperProvider;

public class ApplicationScope {

    private static ApplicationComponent component;

    public static ApplicationComponent getComponent(Application application) {
        if (component == null) {
            // The application must be an ArticlesApplication, otherwise this cast throws
            // ClassCastException.
            Config config = ((ArticlesApplication) application).getArticlesConfig();

            ApiModule apiModule;
            switch (config.getDataProvider()){
                case LoyaltyApi:
                    apiModule = new ApiModule(new LoyaltyProvider());
                    break;
                case ScraperApi:
                    apiModule = new ApiModule(new ScraperProvider());
                    break;
                default:
                    // Failing fast here means a provider value with no case never yields a
                    // half-configured component.
                    throw new RuntimeException("Unknown provider: " + config.getDataProvider());
            }

            component = DaggerApplicationComponent.builder()
                    .applicationModule(new ApplicationModule(application))
                    .apiModule(apiModule)
                    .build();
        }
        return component;
    }
}
