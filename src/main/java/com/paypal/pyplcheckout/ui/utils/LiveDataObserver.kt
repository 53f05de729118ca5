/*
 * Reacts to LiveData updates with one Observer class whose onChanged picks a branch by the integer
 * type. The owner and param values have no fixed type: each branch casts them to the objects it
 * needs, so the code that creates the observer must pass objects that fit the chosen type. The
 * branches cover a delete result, bottom padding, subscription texts, mapping a value into a
 * MediatorLiveData, a settings banner refresh, keeping a registry's item list current, and a debug
 * group label.
 */
package com.paypal.pyplcheckout.ui.utils

import android.app.AlertDialog
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.cards.CardRegistry
import com.google.android.gms.internal.ads.SettingsRowViews
import com.samsung.sree.R
import com.samsung.sree.SreeApplication
import com.samsung.sree.cards.CardDeleteData
import com.samsung.sree.server.BaseMarker
import com.samsung.sree.server.ErrorResult
import com.samsung.sree.server.SuccessResult
import com.samsung.sree.settings.SettingsList
import com.samsung.sree.settings.SettingsFragment
import app.settings.RemoteConfig
import app.core4.AppUtils
import app.feed.LiveDataItem
import java.util.function.Function
import app.di.PrefKey

/**
 * The casts of owner and param are unchecked, so a mismatched pair throws ClassCastException on
 * the first update rather than at construction.
 */
class LiveDataObserver<T>(
    val type: Int,
    val owner: Any?,
    val param: Any?
) : Observer<T> {

    override fun onChanged(update: T) {
        when (type) {
            1 -> {
                val dialog = param as AlertDialog
                val marker = update as BaseMarker
                val holder = owner as CardDeleteData?
                if (marker is SuccessResult<*>) {
                    // A success result requires a non-null holder, because the !! throws
                    // otherwise; any marker that is neither a success nor an error is ignored.
                    val app = holder!!.context.applicationContext as SreeApplication
                    app.clearAllUserData()
                } else if (marker is ErrorResult) {
                    // Any exception from cancelling the dialog is swallowed, and the finally block
                    // still shows the error toast.
                    try {
                        if (dialog.isShowing) {
                            dialog.cancel()
                        }
                    } catch (ignore: Exception) {
                    } finally {
                        Toast.makeText(AppUtils.activeContext, R.string.action_error, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            2 -> {
                val isCollapsed = update as Boolean
                val view = owner as View
                val container = param as LinearLayout
                val res = view.context.resources
                // Only the bottom padding changes; for example, true gives the banner height and
                // false gives the card padding.
                val bottom = if (isCollapsed) res.getDimensionPixelOffset(R.dimen.bottom_banner_height) else res.getDimensionPixelOffset(
                    R.dimen.padding_cards
                )
                container.setPadding(
                    container.paddingLeft,
                    container.paddingTop,
                    container.paddingRight,
                    bottom
                )
            }

            3 -> {
                val subscribed = update as Boolean
                val title = owner as TextView?
                val desc = param as TextView?
                if (!subscribed) {
                    // Both TextViews must be non-null in either branch, or the !! throws.
                    title!!.setText(R.string.subscribe_to_sgg_title)
                    desc!!.setText(R.string.subscribe_message)
                } else {
                    title!!.setText(R.string.youre_subscribed_title)
                    desc!!.setText(R.string.youre_subscribed_message)
                }
            }

            4 -> {
                val func = param as Function<Any?, Any>
                val mediator = owner as MediatorLiveData<Any>
                // The mediator's value becomes the function applied to each update, and setValue
                // must run on the main thread.
                mediator.value = func.apply(update)
            }

            // The update value is ignored, so every change refreshes the banner from the same
            // list.
            5 -> {
                (owner as SettingsFragment).updateNotificationBanner(param as SettingsList)
            }

            6 -> {
                // A null update counts as no data and leads to removal below.
                val hasData = update != null
                val liveDataRegistry = owner as CardRegistry
                val items = liveDataRegistry.entries as LinkedHashMap<String?, Any?>
                val key = param as String?
                val item = items[key] as LiveDataItem?
                // the registry's own list is updated in place and then published again
                val change = liveDataRegistry.entryList as ArrayList<LiveDataItem>
                if (hasData && item != null) {
                    // The copy carries the new data and replaces the old item both in the map
                    // under the same key and in the list.
                    val clone = LiveDataItem(
                        item.order,
                        item.getSpan(),
                        item.liveData,
                        item.getFactory(),
                        item.uiClass,
                        item.itemId
                    )
                    clone.data = update
                    items[key] = clone
                    // The lookup relies on the item's equals; if the old item is not found, the
                    // copy is added at the end, whatever its order field says.
                    val index = change.indexOf(item)
                    if (index == -1) {
                        change.add(clone)
                    } else {
                        change[index] = clone
                    }
                    // The same list object is published again after the in-place edit.
                    liveDataRegistry.setValue(change)
                } else if (change.remove(item)) {
                    liveDataRegistry.setValue(change)
                }
            }

            else -> {
                val groups = param as Array<String>
                val index = PrefKey.DEBUG_UI_AB_GROUP.int
                val binding = owner as SettingsRowViews?
                val desc = binding!!.b as TextView
                // A negative debug index means there is no local override, so the remote value
                // selects the label, e.g. remote 1 shows groups[1].
                if (index < 0) {
                    desc.text =
                        "Current UI AB group: " + groups[RemoteConfig.UI_AB_GROUP.getInt()]
                } else {
                    desc.text = "Current UI AB group: " + groups[PrefKey.DEBUG_UI_AB_GROUP.int]
                }
            }
        }
    }
}
