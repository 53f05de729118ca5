/*
 * Compares an untyped value against a fixed string, with kind choosing what to compare. The value
 * is cast to the type that comparison needs.
 */
package com.samsung.sree.server

import android.text.TextUtils

import app.feed.FeedCardInfo
import com.samsung.sree.db.AssetInfo

import java.util.Locale
import java.util.MissingResourceException
import java.util.function.Predicate

class MatchPredicate(private val value: String, private val kind: Int) : Predicate<Any> {
    override fun test(o: Any): Boolean {
        when (kind) {
            0 -> {
                val ai = o as AssetInfo
                return ai.assetUrl == value
            }
            1 -> {
                val ai = o as AssetInfo
                return ai.assetUrl == value
            }
            2 -> {
                val locale = o as Locale
                var match = false
                try {
                    // isO3Country throws MissingResourceException for a country with no
                    // three-letter code, and such a locale counts as no match.
                    match = TextUtils.equals(locale.isO3Country, value)
                } catch (e: MissingResourceException) {
                }
                return match
            }
            // True when the stored value begins with the given string, e.g. value "abcdef" and o
            // "abc".
            3 -> return value.startsWith(o as String)
            else -> {
                val ci2 = o as FeedCardInfo
                return ci2.id == value
            }
        }
    }
}
