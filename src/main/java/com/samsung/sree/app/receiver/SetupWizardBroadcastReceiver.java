/*
 * When the setup-completion broadcast arrives, calls the completion handler and tells it whether
 * the setup wizard has already stopped running.
 */
package com.samsung.sree.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import j6.SetupCompletionHandler;
import j6.SetupWizardChecker;

public final class SetupWizardBroadcastReceiver extends BroadcastReceiver {
   public static final Companion Companion = new Companion();

   @Override
   public void onReceive(Context context, Intent intent) {
      // A null intent yields a null action, which fails the equals check, so it is ignored.
      if ("com.samsung.android.wearable.setupwizard.action.SETUPWIZARD_COMPLETE".equals(intent != null ? intent.getAction() : null)) {
         SetupCompletionHandler handler = SetupCompletionHandler.Companion;
         // Passes true when the wizard is no longer running at the moment the broadcast is
         // handled.
         handler.handleCompletion(context, !SetupWizardChecker.instance.isSetupWizardRunning(context));
      }

   }

   public static final class Companion {
      private Companion() {
      }
   }
}
