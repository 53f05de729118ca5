/*
 * Binds BasePreferences to one fixed preferences name and keeps the given context as appContext.
 */
package app.auth2

import android.content.Context
import com.paypal.android.platform.authsdk.authcommon.model.BasePreferences

class RefreshTokenPreferences(context: Context) : BasePreferences(
  context,
  "com.paypal.android.authcore.refreshToken",
) {

  val appContext = context
}
