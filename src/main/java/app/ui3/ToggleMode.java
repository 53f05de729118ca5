/*
 * Modes NONE, MANAGE_ONE and MANAGE_ALL, in that ordinal order; getEntries returns one list built
 * at class load.
 */
package app.ui3;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum ToggleMode {
   NONE,
   MANAGE_ONE,
   MANAGE_ALL;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
