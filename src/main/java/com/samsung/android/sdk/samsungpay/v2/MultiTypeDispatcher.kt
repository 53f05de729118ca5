/*
 * Implements three single-method callbacks in one class whose type field picks the behaviour.
 * refresh logs one analytics event that marks the bottom of a list as reached, openUrl passes the
 * link to the shared opener, and the insets callback turns the system-bar bottom inset into bottom
 * padding.
 */
package com.samsung.android.sdk.samsungpay.v2

import analytics.AnalyticsManager
import android.content.Context
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.samsung.sree.analytics.Event
import app.link.LinkOpener
import app.link.Navigation
import app.cards.support.Updatable

/**
 * Implements several single-method callbacks at once; [type] selects what each of them does.
 */
class MultiTypeDispatcher(val type: Int) :
    OnApplyWindowInsetsListener,
    Updatable,
    Navigation {

    override fun refresh() {
        // For example, type 18 logs the donation-feed event; any type other than 11, 17, 18 or 19
        // logs the updates event.
        val key = when (type) {
            19 -> {
                Event.NAV_GOAL_DETAILS_BOTTOM_REACHED
            }

            18 -> {
                Event.NAV_DONATION_FEED_BOTTOM_REACHED
            }

            17 -> {
                Event.NAV_TOPIC_LANDING_PAGE_BOTTOM_REACHED
            }

            11 -> {
                Event.NAV_HISTORY_BOTTOM_REACHED
            }

            else -> {
                Event.NAV_UPDATES_BOTTOM_REACHED
            }
        }

        AnalyticsManager.logEvent(key, null)
    }

    override fun openUrl(context: Context, url: String) {
        LinkOpener.openUrl(context, url)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the bottom of the system-bar insets is used, and it replaces the view's bottom
        // padding instead of adding to it.
        val inst = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        when (type) {
            9 -> {
                v.setPaddingRelative(v.paddingStart, v.paddingTop, v.paddingEnd, inst.bottom)
            }

            else -> {
                v.setPaddingRelative(v.paddingStart, v.paddingTop, v.paddingEnd, inst.bottom)
            }
        }

        // Returning CONSUMED stops these insets from being passed on to the child views.
        return WindowInsetsCompat.CONSUMED
    }

}
