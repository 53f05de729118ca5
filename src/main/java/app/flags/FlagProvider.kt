package app.flags

import android.text.TextUtils
import android.widget.EditText
import android.widget.Toast

/**
 * The debug screen's UPI payment helper (kind 10) and the check of its fields.
 */
class FlagProvider {
  val flagId: Int
  constructor(flagId: Int) {
    this.flagId = flagId
  }

  companion object {
    @JvmStatic
    fun validateNotEmpty(editText: EditText, fieldName: String): Boolean {
      return if (TextUtils.isEmpty(editText.getText())) {
        Toast.makeText(editText.getContext(), fieldName + " cannot be empty!", Toast.LENGTH_SHORT).show()
        false
      } else {
        true
      }
    }
  }
}
