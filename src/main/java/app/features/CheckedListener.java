/*
 * Package-private alias of Android's OnCheckedChangeListener with no added methods.
 */
package app.features;

import android.widget.CompoundButton;

interface CheckedListener extends CompoundButton.OnCheckedChangeListener {
}
