/*
 * Supplies LogoutInteractor objects by resolving an Authenticator and a PostLogoutOperation and
 * passing them to ProfileModule.provideLogoutInteractor. The check after the call turns a null
 * result into a NullPointerException.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.identity.profile.LogoutInteractor;

public final class ProfileModule_ProvideLogoutInteractorFactory implements Factory<LogoutInteractor> {
  private final ProfileModule module;

  private final Provider<Authenticator> authenticatorProvider;

  /**
   * This factory only forwards whatever this provider returns and adds no behaviour of its own.
   */
  private final Provider<PostLogoutOperation> postLogoutOperationProvider;

  /**
   * Each assert fires only with assertions enabled; a null provider accepted here would surface as
   * a NullPointerException from get.
   */
  public ProfileModule_ProvideLogoutInteractorFactory(ProfileModule module, Provider<Authenticator> authenticatorProvider, Provider<PostLogoutOperation> postLogoutOperationProvider) {  
    assert module != null;
    this.module = module;
    assert authenticatorProvider != null;
    this.authenticatorProvider = authenticatorProvider;
    assert postLogoutOperationProvider != null;
    this.postLogoutOperationProvider = postLogoutOperationProvider;
  }

  @Override
  public LogoutInteractor get() {  
    LogoutInteractor result = module.provideLogoutInteractor(authenticatorProvider.get(), postLogoutOperationProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Same as calling the constructor, typed as Factory.
   */
  public static Factory<LogoutInteractor> create(ProfileModule module, Provider<Authenticator> authenticatorProvider, Provider<PostLogoutOperation> postLogoutOperationProvider) {  
    return new ProfileModule_ProvideLogoutInteractorFactory(module,  authenticatorProvider, postLogoutOperationProvider);
  }
}
