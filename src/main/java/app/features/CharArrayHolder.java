/*
 * Groups several char arrays and a flag, while the accessors step two static counters that feed
 * each other. The constructor points value, salt, iv and last at the shared Constants.EMPTY array
 * and leaves data null.
 */
package app.features;

import common.Constants;

public final class CharArrayHolder {
   public static int stateCounter;
   public static int stateValue = 1;
   public char[] data;
   public char[] value;
   public char[] salt;
   public char[] iv;
   public boolean flag;
   public char[] last;

   public CharArrayHolder() {
      char[] empty = Constants.EMPTY;
      this.value = empty;
      this.salt = empty;
      this.iv = empty;
      this.flag = false;
      this.last = empty;
   }

   public final void setValue(char[] value) {
      int counter = stateCounter;
      this.value = value;
      // The two terms add up to counter + 80, and the next line reduces to sum - 1, so stateValue
      // becomes (counter + 79) % 128; for example, 60 gives 11.
      int sum = (counter & 80) + (counter | 80);
      stateValue = (~sum + (sum << 1)) % 128;
   }

   public final char[] getData() {
      int current = stateValue;
      int mixed = ((current | 43) << 1) - (~current & 43 | current & -44);
      stateCounter = mixed % 128;
      if (mixed % 2 != 0) {
         throw null;
      }

      return this.data;
   }

   public final void setSalt(char[] salt) {
      int next = stateCounter + 77;
      stateValue = next % 128;
      int parity = next % 2;
      this.salt = salt;
      if (parity == 0) {
         int unused = 65 / 0;
      }
   }
}
