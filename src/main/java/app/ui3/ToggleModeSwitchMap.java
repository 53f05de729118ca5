/*
 * Fills, once at class load, an array indexed by ToggleMode ordinal with the values 1, 2 and 3.
 * Any slot left unset stays 0.
 */
package app.ui3;

// Maps ToggleMode ordinals to the case labels of switches over ToggleMode.
public abstract class ToggleModeSwitchMap {
   public static final int[] $SwitchMap$app$ui3$ToggleMode;

   static {
      int[] var0 = new int[ToggleMode.values().length];
      // Each assignment is guarded separately, so a constant missing at run time leaves its own
      // slot 0 without stopping the others.
      try {
         var0[ToggleMode.NONE.ordinal()] = 1;
      } catch (NoSuchFieldError var1) {
      }

      try {
         var0[ToggleMode.MANAGE_ONE.ordinal()] = 2;
      } catch (NoSuchFieldError var2) {
      }

      try {
         var0[ToggleMode.MANAGE_ALL.ordinal()] = 3;
      } catch (NoSuchFieldError var3) {
      }

      $SwitchMap$app$ui3$ToggleMode = var0;
   }
}
