/*
 * Singleton marker value. equals treats every ToggleEditObject as equal, and hashCode returns one
 * fixed constant so equal objects hash alike. toString gives "ToggleEdit".
 */
package app.ui3;

public final class ToggleEditObject extends com.bumptech.glide.f {
   public static final ToggleEditObject INSTANCE = new ToggleEditObject();

   @Override
   public final boolean equals(Object var1) {
      if (this == var1) {
         return true;
      }

      if (!(var1 instanceof ToggleEditObject)) {
         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      return -1354134144;
   }

   @Override
   public final String toString() {
      return "ToggleEdit";
   }
}
