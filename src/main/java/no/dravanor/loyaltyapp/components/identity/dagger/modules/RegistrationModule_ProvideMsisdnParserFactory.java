/*
 * Supplies the MsisdnParser from RegistrationModule.provideMsisdnParser, which takes no arguments,
 * so the module is the only dependency held.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import no.dravanor.loyaltyapp.components.identity.MsisdnParser;

public final class RegistrationModule_ProvideMsisdnParserFactory implements Factory<MsisdnParser> {
  private final RegistrationModule module;

  public RegistrationModule_ProvideMsisdnParserFactory(RegistrationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MsisdnParser get() {
    // Called anew on each get(); a null result raises NullPointerException instead of reaching the
    // caller.
    MsisdnParser provided = module.provideMsisdnParser();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MsisdnParser> create(RegistrationModule module) {
    return new RegistrationModule_ProvideMsisdnParserFactory(module);
  }
}
