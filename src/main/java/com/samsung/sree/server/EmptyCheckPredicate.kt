/*
 * Picks one of five emptiness tests by kind and applies it to an untyped value. Each test casts
 * the value to the type it expects, so a value of the wrong type throws ClassCastException rather
 * than returning false.
 */
package com.samsung.sree.server

import android.text.TextUtils

import app.art2.ArtModel
import app.art2.ArtKind
import app.feed.FeedCardInfo
import com.samsung.sree.db.AssetInfo

import java.util.function.Predicate

class EmptyCheckPredicate(private val kind: Int) : Predicate<Any?> {
    override fun test(t: Any?): Boolean {
        when (kind) {
            0 -> {
                val ai = t as AssetInfo
                return TextUtils.isEmpty(ai.assetPath)
            }
            1 -> {
                t as FeedCardInfo
                // every card is accepted
                return true
            }
            2 -> {
                val art = t as ArtModel
                return (art.type === ArtKind.QUOTE || art.type === ArtKind.GLYPH)
                    && TextUtils.isEmpty(art.title)
                    && TextUtils.isEmpty(art.subtitle)
                    && TextUtils.isEmpty(art.hashtag)
            }
            3 -> {
                val art = t as ArtModel
                // Subtitle and hashtag must be empty, and a title is allowed only for
                // charge-screen or glyph art, so a quote with a title fails.
                return TextUtils.isEmpty(art.subtitle) && TextUtils.isEmpty(art.hashtag) &&
                    (TextUtils.isEmpty(art.title) ||
                        ((art.type === ArtKind.CHARGE_SCREEN || art.type === ArtKind.GLYPH)))
            }
            else -> {
                // Any kind outside 0 to 3 lands here and expects a Long.
                val id = t as Long
                return id > 0L
            }
        }
    }
}
