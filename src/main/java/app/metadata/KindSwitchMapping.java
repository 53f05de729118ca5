package app.metadata;

import app.header.ClassKind;

/**
 * Table that maps ClassKind ordinals to fixed case numbers (MULTIFILE_CLASS_PART 1, FILE_FACADE 2)
 * for switch statements.
 */
public abstract class KindSwitchMapping {
  public static final int[] $SwitchMap$app$header$ClassKind;

  static {
    int[] mapping = new int[ClassKind.values().length];
    // A constant missing at runtime leaves its slot at 0 instead of aborting class setup.
    try {
      mapping[ClassKind.MULTIFILE_CLASS_PART.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      mapping[ClassKind.FILE_FACADE.ordinal()] = 2;
    } catch (NoSuchFieldError ignored2) {
    }
    $SwitchMap$app$header$ClassKind = mapping;
  }
}
