/*
 * Fills WebViewActivity's navigationDelegate field with Dagger: injectMembers runs the
 * AppCompatActivity supertype injector first and then takes a delegate from the provider; create
 * is the static factory.
 */
package no.dravanor.loyaltyapp.snapdrive;

import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegate;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final MembersInjector<AppCompatActivity> supertypeInjector;
  private final Provider<MainNavigationActivityDelegate> navigationDelegateProvider;

  public WebViewActivity_MembersInjector(MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<MainNavigationActivityDelegate> navigationDelegateProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert navigationDelegateProvider != null;
    this.navigationDelegateProvider = navigationDelegateProvider;
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    // A null activity is rejected with NullPointerException before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get runs on every injection, so the provider's scope decides whether activities share a
    // delegate.
    instance.navigationDelegate = navigationDelegateProvider.get();
  }

  public static MembersInjector<WebViewActivity> create(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<MainNavigationActivityDelegate> navigationDelegateProvider) {
    return new WebViewActivity_MembersInjector(supertypeInjector, navigationDelegateProvider);
  }
}
