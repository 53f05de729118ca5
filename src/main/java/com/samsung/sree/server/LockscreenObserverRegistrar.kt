/*
 * Attaches WallpaperManager.sentinel permanently to the lock-screen live data, and throws if that
 * data is null.
 */
package com.samsung.sree.server

suspend fun registerLockscreenObserver() {
    WallpaperManager.lockscreenLiveData!!
        .observeForever(WallpaperManager.sentinel)
}
