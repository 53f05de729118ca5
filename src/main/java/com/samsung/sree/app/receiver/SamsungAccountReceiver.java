/*
 * Passes account sign-in and sign-out completion broadcasts to the shared account manager;
 * broadcasts with any other action are ignored.
 */
package com.samsung.sree.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import q5.SamsungAccountManager;

public final class SamsungAccountReceiver extends BroadcastReceiver {
   /**
    * Holds no members; the private constructor limits it to this single instance.
    */
   public static final Companion Companion = new Companion();

   @Override
   public void onReceive(Context context, Intent intent) {
      if ("com.samsung.android.wearable.samsungaccount.SAMSUNGACCOUNT_SIGNIN_COMPLETED".equals(intent.getAction())) {
         SamsungAccountManager.instance.onSignIn();
      } else if ("com.samsung.android.wearable.samsungaccount.SAMSUNGACCOUNT_SIGNOUT_COMPLETED".equals(intent.getAction())) {
         SamsungAccountManager.instance.onSignOut();
      }

   }

   public static final class Companion {
      private Companion() {
      }
   }
}
