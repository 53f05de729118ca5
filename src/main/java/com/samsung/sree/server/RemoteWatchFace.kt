/*
 * Immutable description of a watch face: id, name, icon URL, lock state and unlock action.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

@Keep
data class RemoteWatchFace(val id: String, val name: String, val iconUrl: String, val isLocked: Boolean, val unlockAction: String)
