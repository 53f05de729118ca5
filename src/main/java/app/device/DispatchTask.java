package app.device;

import android.media.AudioManager;
import android.widget.Toast;

import com.google.android.gms.internal.ads.ny0;
import com.samsung.sree.R;

import app.ui2.RateDialogFragment;

import app.volume.VolumeObserver;
import db.ArtSettings;
import account.sync.AppHelper;
import app.zen.ui.LockscreenBaseActivity;

/** Runs one of several small tasks, selected by {@link #kind}, on {@link #target}. */
public final class DispatchTask implements Runnable {
   public final int kind;
   public Object target;

   /**
    * Kind selects the branch in run, and target must be the type that branch casts to, or run
    * throws ClassCastException. A kind without its own branch does nothing; the kinds that R8
    * merged in from library code are in DispatchTask_Libraries.java, left out of the build.
    */
   public DispatchTask(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 13: {
            VolumeObserver observer = (VolumeObserver)this.target;
            AudioManager audioManager = observer.audioManager;
            // Stream 3 is AudioManager.STREAM_MUSIC.
            int streamVolume = audioManager.getStreamVolume(3);
            int streamMaxVolume = audioManager.getStreamMaxVolume(3);
            ((AppHelper)observer.source).getClass();
            float volume;
            // For example, 7 of 15 gives about 0.467. A maximum of 0 would divide by zero, so it
            // yields 0, as does a muted stream. The result is clamped to at most 1.0.
            if (streamMaxVolume > 0 && streamVolume > 0) {
               volume = (float)streamVolume / streamMaxVolume;
               if (volume > 1.0F) {
                  volume = 1.0F;
               }
            } else {
               volume = 0.0F;
            }

            observer.pending.set(false);
            // getAndSet swaps atomically, so only a reading that differs from the stored value
            // posts an update. Equal readings post nothing.
            if (((Float)observer.lastVolume.getAndSet(volume)).floatValue() != volume) {
               observer.handler.post(new ny0(this, volume, 1));
            }
            break;
         }
         case 14: {
            RateDialogFragment fragment = (RateDialogFragment)this.target;
            if (fragment.getActivity() != null) {
               RateDialogFragment.markRated(fragment);
               Toast.makeText(fragment.getContext(), R.string.rate_thanks, 1).show();
            }
            break;
         }
         case 20: {
            // This is the same reading as kind 13, but with an ArtSettings source and a different
            // update tag.
            VolumeObserver observer = (VolumeObserver)this.target;
            AudioManager audioManager = observer.audioManager;
            int streamVolume = audioManager.getStreamVolume(3);
            int streamMaxVolume = audioManager.getStreamMaxVolume(3);
            ((ArtSettings)observer.source).getClass();
            float volume;
            if (streamMaxVolume > 0 && streamVolume > 0) {
               volume = (float)streamVolume / streamMaxVolume;
               if (volume > 1.0F) {
                  volume = 1.0F;
               }
            } else {
               volume = 0.0F;
            }

            observer.pending.set(false);
            if (((Float)observer.lastVolume.getAndSet(volume)).floatValue() != volume) {
               observer.handler.post(new ny0(this, volume, 2));
            }
            break;
         }
         case 22: {
            LockscreenBaseActivity activity = (LockscreenBaseActivity)this.target;
            activity.toggleText();
            // The hide callback is scheduled 2000 ms later, and only when alternate text is set
            // after the toggle.
            if (activity.altText != null) {
               activity.binding.overlayView.postDelayed(activity.hideRunnable, 2000L);
            }
            break;
         }
      }

   }
}
