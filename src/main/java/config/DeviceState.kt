package config

import com.samsung.sree.util.device.type.DeviceTypes

/** Whether this watch takes gifts: they are selected from the phone's watch-face manager, which serves Samsung's watches. */
object DeviceState {
    fun isSupported(): Boolean = !DeviceTypes.isGggVariant()
}
