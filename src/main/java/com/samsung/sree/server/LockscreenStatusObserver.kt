/*
 * Reacts to the first true lock-screen status by either downloading all wallpapers or refreshing
 * the lock screen, then detaches itself.
 */
package com.samsung.sree.server

import androidx.lifecycle.Observer
import com.samsung.sree.analytics.EventParam
import app.di.PrefKey
import app.core4.AppContainer

class LockscreenStatusObserver : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value == true) {
            // If the stored lock-screen flag is false, every wallpaper is downloaded with the
            // lock-screen-enabled event parameter.
            if (!PrefKey.FRE_LOCKSCREEN_STATUS.getBoolean()) {
                WallpaperManager.downloadAllWallpapers(EventParam.LOCKSCREEN_ENABLED)
            } else {
                // Wallpapers not requested yet: refresh the lock screen after two minutes
                if (!WallpaperManager.allWallpapersRequested) {
                    (AppContainer.getInstance().handler as com.google.android.gms.common.api.internal.LooperExecutor).executeDelayed(
                        1000 * 60 * 2L,
                    ) { WallpaperManager.refreshLockscreen() }
                } else {
                    WallpaperManager.refreshLockscreen()
                }
            }

            // Detaching and clearing the live data makes this a one-shot reaction, while null and
            // false values leave the observer attached.
            WallpaperManager.lockscreenLiveData?.removeObserver(this)
            WallpaperManager.lockscreenLiveData = null
        }
    }
}
