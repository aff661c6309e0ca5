/*
 * Supplies a FormEditorActionBinder by passing the Context from its provider to
 * UserModule.provideFormEditorActionBinder; the module and provider are fixed at construction.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.FormEditorActionBinder;

public final class UserModule_ProvideFormEditorActionBinderFactory implements Factory<FormEditorActionBinder> {
  private final UserModule module;
  private final Provider<Context> contextProvider;

  public UserModule_ProvideFormEditorActionBinderFactory(UserModule module, Provider<Context> contextProvider) {
    // Checked only when assertions are enabled at run time.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FormEditorActionBinder get() {
    // The Context is fetched and the module called on each get(); a null binder becomes a
    // NullPointerException with a fixed message.
    FormEditorActionBinder provided = module.provideFormEditorActionBinder(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FormEditorActionBinder> create(UserModule module, Provider<Context> contextProvider) {
    return new UserModule_ProvideFormEditorActionBinderFactory(module, contextProvider);
  }
}
