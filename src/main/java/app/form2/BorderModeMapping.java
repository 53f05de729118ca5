/*
 * Table that maps each BorderMode ordinal to a fixed case number (Borderless 1, Bordered 2) for
 * switch statements.
 */
package app.form2;

import app.style.BorderMode;

public abstract class BorderModeMapping {
  public static final int[] $SwitchMap$app$style$BorderMode;

  static {
    int[] mapping = new int[BorderMode.values().length];
    // If a constant is missing at runtime, the NoSuchFieldError is swallowed and that slot stays 0
    // instead of failing class setup.
    try {
      mapping[BorderMode.Borderless.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      mapping[BorderMode.Bordered.ordinal()] = 2;
    } catch (NoSuchFieldError ignored2) {
    }
    $SwitchMap$app$style$BorderMode = mapping;
  }
}
