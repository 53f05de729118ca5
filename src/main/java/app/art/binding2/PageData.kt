/*
 * Pairs a pager page's root view with its art, along with the card and failure flag, which can be
 * set afterwards.
 */
package app.art.binding2

import android.widget.FrameLayout
import app.art2.ArtModel
import app.art3.ArtCard

class PageData(val root: FrameLayout, val art: ArtModel) {
    var artUi: ArtCard? = null
    var isFailed: Boolean = false

    /**
     * Equality covers all four properties, including the mutable artUi and isFailed, so equality
     * and the hash change once those are set; LockscreenPagerAdapter compares pages with == in
     * setPrimaryItem.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PageData) {
            return false
        }
        if (root != other.root) {
            return false
        }
        if (art != other.art) {
            return false
        }
        if (artUi != other.artUi) {
            return false
        }
        return isFailed == other.isFailed
    }

    override fun hashCode(): Int {
        var result = root.hashCode() * 31
        result = (art.hashCode() + result) * 31
        result = (result + (artUi?.hashCode() ?: 0)) * 31
        return isFailed.hashCode() + result
    }

    override fun toString(): String {
        return "Data(root=$root, art=$art, artUi=$artUi, failed=$isFailed)"
    }
}
