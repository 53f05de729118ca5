package app.ui3;

import entries.EnumEntries;
import enums.AllEntries;

/**
 * A constant added here stays 0 in ToggleModeSwitchMap until mapped there, so it matches no case.
 */
public enum ToggleMode {
   NONE,
   MANAGE_ONE,
   MANAGE_ALL;

   private static final AllEntries $ENTRIES = EnumEntries.of(values());

   public static AllEntries getEntries() {
      return $ENTRIES;
   }
}
