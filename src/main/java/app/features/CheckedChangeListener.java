/*
 * Reacts to a compound button's checked change by flipping the target CheckState and calling its
 * apply. Along the way it steps its own static counters and CheckState's counters. The target must
 * be assigned before the first event, because apply is called on it.
 */
package app.features;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CheckedListener {
   public static int guardCounter;
   public static int guardState = 1;
   public CheckState target;

   // Toggles the target's state between 0 and 1 and applies it.
   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      int counter = guardCounter;
      int common = counter & 107;
      int combined = -(-(counter ^ 107 | common));
      // The two terms add up to counter + 107, so guardState becomes (counter + 107) % 128; for
      // example, 30 gives 9.
      int sum = (common ^ combined) + ((combined & common) << 1);
      guardState = sum % 128;
      int parity = sum % 2;
      CheckState state = this.target;
      if (parity == 0) {
         CheckState.getState(state);
         throw null;
      }

      // Any state other than 1, not just 0, becomes 1; only 1 goes back to 0.
      if (CheckState.getState(state) != 1) {
         CheckState.setState(state, 1);
         int current = guardState;
         guardCounter = (((current | 89) << 1) - (current ^ 89)) % 128;
      } else {
         CheckState.setState(state, 0);
         int current = guardState;
         int shared = current & 65;
         int merged = -(-(current ^ 65 | shared));
         guardCounter = ((shared ^ merged) + ((merged & shared) << 1)) % 128;
      }

      int next = CheckState.stateFlag + 19;
      CheckState.counter = next % 128;
      int nextParity = next % 2;
      // apply runs after the new state is stored, so it sees the flipped value.
      state.apply();
      if (nextParity != 0) {
         throw null;
      }

      int flag = CheckState.stateFlag;
      int flagShared = flag & 83;
      int flagSum = flagShared - ~(flag ^ 83 | flagShared) - 1;
      CheckState.counter = flagSum % 128;
      if (flagSum % 2 != 0) {
         int unused = 91 / 0;
      }

      int last = guardState;
      int lastShared = last & 81;
      guardCounter = (((last ^ 81 | lastShared) << 1) - ((last | 81) & ~lastShared)) % 128;
   }
}
