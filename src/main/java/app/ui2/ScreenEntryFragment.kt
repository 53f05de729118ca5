/*
 * Counts screen entries in a PrefKey while no account login exists, and on the 1st, 5th and 10th
 * entry starts the sign-in popup intent.
 */
package app.ui2

import android.content.Context
import androidx.fragment.app.Fragment
import account.sync.SamsungAccountManager
import app.di.PrefKey

open class ScreenEntryFragment :
  Fragment() {
  fun recordScreenEntry(screenEntry: PrefKey) {
    val i: Int = screenEntry.int + 1
    val login: String? = SamsungAccountManager.getInstance().login
    if (login == null || login.isEmpty()) {
      // The count is stored only while signed out, so entries made while logged in leave it
      // unchanged.
      screenEntry.int = i
      if (i == 1 || i == 5 || i == 10) {
        val context: Context? = getContext()
        if (context != null) {
          val intent = SamsungAccountManager.createSignInPopupIntent
          if (intent != null) {
            context.startActivity(intent)
          }
        }
      }
    }
  }
}
