/*
 * Creates an ArticlesManager from a NetworkController and the Api service, giving a new instance
 * per call since the module holds no state.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.modules;

import no.dravanor.loyaltyapp.components.articles.api.Api;
import no.dravanor.loyaltyapp.components.articles.api.ArticlesManager;
import no.dravanor.loyaltyapp.components.networking2.NetworkController;

public class DataModule {

    public ArticlesManager provideArticlesManager(
            NetworkController networkController,
            Api api){
        return new ArticlesManager(networkController, api);
    }
}
