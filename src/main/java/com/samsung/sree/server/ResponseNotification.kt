/*
 * Notification data sent by the server; validate checks only the id and throws if it is empty.
 */
package com.samsung.sree.server

import android.text.TextUtils
import androidx.annotation.Keep

@Keep
data class ResponseNotification(

        // required field
        val id: String,

        // optional fields
        val title: String?,
        val headline: String?,
        val msg: String?,
        val color: Long?,
        val iconUrl: String?,
        val imageUrl: String?,
        val actionUrl: String?,
        val showTimeStart: Long,
        val showTimeEnd: Long
        ){
    fun validate() {
        // TextUtils.isEmpty also returns true for null, so a null id here is rejected too, despite
        // the non-null type; a blank id such as a space passes.
        if (TextUtils.isEmpty(id)) {
            throw RuntimeException("Empty id")
        }

    }
}
