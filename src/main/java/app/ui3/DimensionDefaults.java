/*
 * Two Dp spacing constants, 20 and 24, set once when the class loads.
 */
package app.ui3;

import androidx.compose.ui.unit.Dp;

public abstract class DimensionDefaults {
   public static final float smallPadding;
   public static final float largePadding;

   static {
      smallPadding = Dp.constructor_impl((float)20);
      largePadding = Dp.constructor_impl((float)24);
   }
}
