/*
 * Marks a page as loading, ready or failed with an error.
 */
package com.samsung.sree.topic_landing.domain.model

import androidx.annotation.Keep

@Keep
enum class PageState {
    LOADING,
    READY,
    ERROR
}
