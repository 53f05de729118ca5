// Stand-in for members of Samsung's One UI (SESL) fork of Material's AppBarLayout, which no registry serves. The
// floating toolbar's offset listener (app.ui2.AppBarOffsetListener, kind 1) reads them; each does the plain work of
// the served AppBarLayout: i() is the range the bar scrolls by, Q the scroll settings of its first child (c: the
// scroll flags, 4 = enter always), S whether the bar moves with the content.
package com.google.android.material.appbar

fun AppBarLayout.i(): Float = totalScrollRange.toFloat()

val AppBarLayout.Q: AppBarLayout.LayoutParams
    get() = getChildAt(0)?.layoutParams as? AppBarLayout.LayoutParams ?: AppBarLayout.LayoutParams(0, 0).apply { scrollFlags = 0 }

val AppBarLayout.LayoutParams.c: Int
    get() = scrollFlags

val AppBarLayout.S: Boolean
    get() = Q.c and AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL != 0
