package com.samsung.sree.watch.common

import android.content.Context
import android.net.Uri
import android.provider.Settings
import android.text.format.DateFormat

/** The device's 12/24-hour setting, which the digital watch face follows, and where it changes. */
class TimeFormatSettings {
    companion object {
        fun is24HourFormat(context: Context): Boolean = DateFormat.is24HourFormat(context)

        fun getTimeFormatUri(): Uri = Settings.System.getUriFor(Settings.System.TIME_12_24)
    }
}
