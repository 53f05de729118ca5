/*
 * Static helpers that Java callers reach as plain static methods. They cover prefixed Logcat
 * output, a focus move that tolerates failure, and builders that append label and field pairs to a
 * LinearLayout. They also cover a minutes-and-seconds formatter, an analytics event for video
 * player actions, a key-value encoder and a build-type check. logVideoInteraction relies on
 * formatDuration for its time code and on the locale settings for its language. No state is kept
 * between calls.
 */
package app.util

import analytics.AnalyticsManager
import analytics.PlayerAction
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import app.core4.LocaleCurrencySettings
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.google.android.gms.internal.ads.FailureOrHostEntry
import com.samsung.context.sdk.samsunganalytics.internal.sender.SenderHelpers
import com.samsung.sree.R
import format.Delimiter
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The app's log calls and small view helpers, as its callers name them (LogUtils); moved out of
 * AppUtils.kt, whose other members are library internals that R8 merged into that class.
 */
class LogUtils {

    companion object {
        /** Whether the context is a restricted one (Context.isRestricted): the analytics tracker needs no partner code there. */
        @JvmStatic
        fun isRestricted(context: Context): Boolean = context.isRestricted

        /**
         * Only IllegalArgumentException and IllegalStateException are swallowed; any other
         * exception from moveFocus reaches the caller.
         */
        @JvmStatic
        fun moveFocusSafely(focusManager: FocusManager, direction: FocusDirection) {
            try {
                focusManager.moveFocus(direction)
            } catch (e: IllegalArgumentException) {
                // Focus cannot be moved in the current state; ignored.
            } catch (e: IllegalStateException) {
                // Focus cannot be moved in the current state; ignored.
            }
        }

        /**
         * Appends a label and then an editable field to the layout, in that order, and returns the
         * field so the caller can read what is typed. A null initValue leaves the field empty.
         */
        @JvmStatic
        fun addLabeledField(layout: LinearLayout, label: String, initValue: String?): EditText {
            val labelTV = TextView(layout.getContext()).apply {
                text = label
            }
            labelTV.setTextAppearance(R.style.card_subtitle_text_appearance)
            val fieldET = EditText(layout.getContext()).apply {
                setText(initValue)
            }
            fieldET.setTextAppearance(R.style.card_stats_currency_text_appearance)

            // Both views are created from the layout's own context and added at its end; the
            // layout's orientation decides how they line up.
            layout.addView(labelTV)
            layout.addView(fieldET)

            return fieldET
        }

        /**
         * Works like addLabeledField, but the field's input type is TYPE_CLASS_NUMBER, so the
         * keyboard offers plain digits.
         */
        @JvmStatic
        fun addLabeledNumericField(
            layout: LinearLayout,
            label: String,
            initValue: String?
        ): EditText {
            val labelTV = TextView(layout.getContext()).apply {
                text = label
            }
            labelTV.setTextAppearance(R.style.card_subtitle_text_appearance)
            val fieldET = EditText(layout.getContext()).apply {
                setText(initValue)
            }
            fieldET.setTextAppearance(R.style.card_stats_currency_text_appearance)
            fieldET.setInputType(InputType.TYPE_CLASS_NUMBER)

            layout.addView(labelTV)
            layout.addView(fieldET)

            return fieldET
        }

        /**
         * The tag gets the prefix "Sgg:", so a null tag logs as "Sgg:null". A null msg throws
         * NullPointerException before anything is logged.
         */
        @JvmStatic
        fun logError(tag: String?, msg: String?) {
            Log.e("Sgg:$tag", msg!!)
        }

        @JvmStatic
        fun logInfo(tag: String?, msg: String?) {
            Log.i("Sgg:$tag", msg!!)
        }

        /**
         * Logs at info level through logInfo, with the same prefix and the same null rule for msg.
         */
        @JvmStatic
        fun log(tag: String?, msg: String?) = logInfo(tag, msg)

        /**
         * Formats a duration in milliseconds as minutes and seconds.
         */
        @JvmStatic
        fun formatDuration(duration: Long): String {
            // Negative durations print as 0:00 instead of a signed value.
            if (duration < 0) {
                return "0:00"
            }
            val minutes = TimeUnit.MILLISECONDS.toMinutes(duration)
            // Seconds are what is left after the whole minutes: 125000 ms is 2 minutes and 125 -
            // 120 = 5 seconds, which gives 2:05.
            val seconds = TimeUnit.MILLISECONDS.toSeconds(duration) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
            // Minutes are never folded into hours, so 3 hours and 5 seconds print as 180:05.
            // Seconds are always padded to two digits, and Locale.US keeps ASCII digits whatever
            // the device locale.
            if (minutes < 10) {
                return String.format(Locale.US, "%01d:%02d", minutes, seconds)
            } else {
                return String.format(Locale.US, "%02d:%02d", minutes, seconds)
            }
        }

        @JvmStatic
        fun logVideoInteraction(videoId: Int?, action: PlayerAction, timeMillis: Long) {
            // Only the first language tag of the locale settings is sent; when there are none, the
            // event says unknown.
            val language: String? =
                LocaleCurrencySettings.getInstance().languageTags.firstOrNull()
            val event = Event.FULL_SCREEN_VIDEO_INTERACTION
            val params = Bundle()
            // videoId must not be null, because a null id throws before the event is logged.
            params.putString(
                EventParam.ID.name,
                videoId!!.toString()
            )
            params.putString(EventParam.ACTION.name, action.name)
            // The time code comes from formatDuration, so 65000 ms is sent as 1:05.
            params.putString(
                EventParam.TIME_CODE.name,
                formatDuration(timeMillis)
            )
            params.putString(
                EventParam.LANGUAGE.name,
                if (language != null) language else "unknown"
            )
            // All four parameters are stored as strings under the names of their EventParam
            // constants.
            AnalyticsManager.logEvent(event, params)
        }

        /**
         * Joins entries in the map's iteration order, putting the collection delimiter between
         * entries and never before the first. With delimiters & and =, for example, {a=1, b=2}
         * becomes a=1&b=2, and an empty map gives an empty string.
         */
        @JvmStatic
        fun encodeKeyValues(keyValues: Map<*, *>, delimiter: Delimiter): String {
            val encode = StringBuilder()
            for (set in keyValues.entries) {
                if (encode.length > 0) {
                    encode.append(delimiter.getCollectionDLM())
                }
                // Keys and values must be Strings or null. Other types throw ClassCastException,
                // and a null key or value is written as the text null.
                encode.append(set.key as String?).append(delimiter.getKeyValueDLM()).append(set.value as String?)
            }
            return encode.toString()
        }

        /**
         * Throws on builds other than USER builds; on USER builds the message is only reported.
         */
        @JvmStatic
        fun assertUserBuild(message: String) {
            // Build.TYPE is "user" on release images, so eng and userdebug builds throw before
            // SenderHelpers.reportFailedCheck runs.
            if (Build.TYPE != "user") {
                throw FailureOrHostEntry(message, 18, false)
            }
            SenderHelpers.reportFailedCheck(message)
        }
    }
}
