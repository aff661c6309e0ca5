/*
 * Declares user-level bindings shared by the login and registration flows. Several bindings read
 * straight out of Config: analytics and the post-login and post-logout operations. The others
 * build small helpers. The token interactor is built from the network executor and the event bus,
 * and the form action binder is built from a string resource.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import de.greenrobot.event.EventBus;

import no.dravanor.loyaltyapp.components.analytics.core.IdentityAnalytics;
import no.dravanor.loyaltyapp.components.identity.Config;
import no.dravanor.loyaltyapp.components.identity.FormEditorActionBinder;
import no.dravanor.loyaltyapp.components.identity.FormViewCreator;
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationOperation;
import no.dravanor.loyaltyapp.components.identity.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.login.SendMemberTokenInteractor;
import no.dravanor.loyaltyapp.components.identity.login.SendMemberTokenInteractorImpl;
import no.dravanor.loyaltyapp.components.networking.NetworkTaskExecutor;

@Module
public class UserModule {

    /**
     * This interactor is the one the registration presenter receives in RegistrationModule.
     */
    @Provides
    public SendMemberTokenInteractor provideSendMemberTokenInteractor(
            NetworkTaskExecutor networkTaskExecutor, EventBus eventBus) {
        return new SendMemberTokenInteractorImpl(networkTaskExecutor, eventBus);
    }

    /**
     * Resolves the action_next string through the injected Context when this binding is built, so
     * a Context must be bound in the graph.
     */
    @Provides
    public FormEditorActionBinder provideFormEditorActionBinder(Context context) {
        return new FormEditorActionBinder(context.getString(R.string.action_next));
    }

    @Provides
    public FormViewCreator provideFormViewCreator(Config config) {
        return new FormViewCreator();
    }

    /**
     * Returns whatever Config holds for analytics; the registration presenters receive this same
     * IdentityAnalytics.
     */
    @Provides
    public IdentityAnalytics provideIdentityAnalytics(Config config) {
        return config.getAnalytics();
    }

    /**
     * The registration interactor runs this operation, so changing Config here changes what
     * happens after sign-up.
     */
    @Provides
    public PostAuthenticationOperation providePostAuthenticationOperation(Config config) {
        return config.getPostAuthenticationOperation();
    }

    /**
     * Comes from Config in the same way as the post-authentication operation.
     */
    @Provides
    public PostLogoutOperation providePostLogoutOperation(Config config) {
        return config.getPostLogoutOperation();
    }
}
