package com.samsung.sree.ui

import android.net.Uri

/** The deep link that opens this page in WebviewActivity (its Content query parameter). */
fun WebviewActivity.Content.link(): Uri =
    WebviewActivity.DATA_PREVIEW_URI.buildUpon().appendQueryParameter("Content", name).build()
