/*
 * Supplies the MoneyFormatter from PointsModule.provideMoneyFormatter() on each get and throws
 * NullPointerException if it returns null.
 */
package no.dravanor.loyaltyapp.components.points.dagger;

import dagger.internal.Factory;

import no.dravanor.loyaltyapp.components.common.ui.MoneyFormatter;

public final class PointsModule_ProvideMoneyFormatterFactory implements Factory<MoneyFormatter> {
  private final PointsModule module;

  public PointsModule_ProvideMoneyFormatterFactory(PointsModule module) {  
    // Checked only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public MoneyFormatter get() {  
    MoneyFormatter provided = module.provideMoneyFormatter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MoneyFormatter> create(PointsModule module) {  
    return new PointsModule_ProvideMoneyFormatterFactory(module);
  }
}
