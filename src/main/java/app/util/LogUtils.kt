package app.util

import android.content.Context
import android.text.InputType
import android.util.Log
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import com.samsung.sree.R

/**
 * The app's log calls and small view helpers, as its callers name them (LogUtils); moved out of
 * AppUtils.kt, whose other members are library internals that R8 merged into that class.
 */
class LogUtils {

    companion object {
        /** Whether the context is a restricted one (Context.isRestricted): the analytics tracker needs no partner code there. */
        @JvmStatic
        fun isRestricted(context: Context): Boolean = context.isRestricted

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

        @JvmStatic
        fun addLabeledField(layout: LinearLayout, label: String, initValue: String?): EditText {
            val labelTV = TextView(layout.getContext()).apply {
                text = label
            }
            // TextView.setTextAppearance(int) requires API level 23.
            labelTV.setTextAppearance(R.style.card_subtitle_text_appearance)
            val fieldET = EditText(layout.getContext()).apply {
                setText(initValue)
            }
            fieldET.setTextAppearance(R.style.card_stats_currency_text_appearance)

            // The label is added before the field, so it sits above or before it depending on the
            // layout's orientation.
            layout.addView(labelTV)
            layout.addView(fieldET)

            return fieldET
        }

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
            // TYPE_CLASS_NUMBER alone accepts digits only, with no sign or decimal point.
            fieldET.setInputType(InputType.TYPE_CLASS_NUMBER)

            layout.addView(labelTV)
            layout.addView(fieldET)

            return fieldET
        }

        @JvmStatic
        fun logError(tag: String?, msg: String?) {
            // A null msg throws NullPointerException, and a null tag is logged as "Sgg:null".
            Log.e("Sgg:$tag", msg!!)
        }

        @JvmStatic
        fun logInfo(tag: String, msg: String?) {
            Log.i("Sgg:$tag", msg!!)
        }

        @JvmStatic
        fun log(tag: String, msg: String?) = logInfo(tag, msg)
    }
}
