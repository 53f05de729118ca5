package util

import android.content.Context
import app.core4.AppUtils

/** dp in whole pixels of this context's display, as AppUtils.dpToPx computes them. */
fun Context.dpToPx(dp: Int): Int = AppUtils.dpToPx(this, dp)
