package app.device;

import android.widget.Toast;

import com.samsung.sree.R;

import app.ui2.RateDialogFragment;

import app.zen.ui.LockscreenBaseActivity;

/** Runs one of several small tasks, selected by {@link #kind}, on {@link #target}. */
public final class DispatchTask implements Runnable {
   public final int kind;
   public Object target;

   /**
    * Kind selects the branch in run, and target must be the type that branch casts to, or run
    * throws ClassCastException. A kind without its own branch does nothing.
    */
   public DispatchTask(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 14: {
            RateDialogFragment fragment = (RateDialogFragment)this.target;
            if (fragment.getActivity() != null) {
               RateDialogFragment.markRated(fragment);
               Toast.makeText(fragment.getContext(), R.string.rate_thanks, 1).show();
            }
            break;
         }
         case 22: {
            LockscreenBaseActivity activity = (LockscreenBaseActivity)this.target;
            activity.toggleText();
            // The hide callback is scheduled 2000 ms later, and only when alternate text is set
            // after the toggle.
            if (activity.getAltText() != null) {
               activity.binding.getBottomMsg().postDelayed(activity.getHideRunnable(), 2000L);
            }
            break;
         }
      }

   }
}
