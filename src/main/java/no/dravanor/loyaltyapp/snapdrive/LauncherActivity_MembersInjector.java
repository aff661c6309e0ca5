/*
 * Fills the injectable fields of LauncherActivity with Dagger, holding one Provider per field plus
 * an injector for the AppCompatActivity supertype. injectMembers first runs the supertype injector
 * and then sets analytics, sessionProvider and postAuthenticationOperation from their providers;
 * create is the static factory.
 */
package no.dravanor.loyaltyapp.snapdrive;

import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.PostAuthenticationOperation;
import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;

public final class LauncherActivity_MembersInjector implements MembersInjector<LauncherActivity> {
  private final MembersInjector<AppCompatActivity> supertypeInjector;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<SessionProvider> sessionProvider;
  private final Provider<PostAuthenticationOperation> postAuthenticationOperationProvider;

  public LauncherActivity_MembersInjector(MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<Analytics> analyticsProvider, Provider<SessionProvider> sessionProvider,
      Provider<PostAuthenticationOperation> postAuthenticationOperationProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider shows
    // up later as a NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert postAuthenticationOperationProvider != null;
    this.postAuthenticationOperationProvider = postAuthenticationOperationProvider;
  }

  @Override
  public void injectMembers(LauncherActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are set before this class's own, and each provider's get runs on every
    // injection, so the provider's scope decides whether objects are fresh or shared.
    supertypeInjector.injectMembers(instance);
    instance.analytics = analyticsProvider.get();
    instance.sessionProvider = sessionProvider.get();
    instance.postAuthenticationOperation = postAuthenticationOperationProvider.get();
  }

  public static MembersInjector<LauncherActivity> create(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<Analytics> analyticsProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<PostAuthenticationOperation> postAuthenticationOperationProvider) {
    return new LauncherActivity_MembersInjector(
        supertypeInjector, analyticsProvider, sessionProvider, postAuthenticationOperationProvider);
  }
}
