package com.paypal.pyplcheckout.ui.utils

// Left out of the build (README): kind 0 of LiveDataObserver (a single live event's observer). No file builds it,
// and it names a class that is not in the tree.

import androidx.lifecycle.LifecycleOwner

fun <T> LiveDataObserver<T>.unbuiltKinds(update: T): Any? {
        when (type) {
            0 -> SingleLiveEvent.c(owner as SingleLiveEvent<Any>, param as LifecycleOwner, update)

        }
    return null
}
