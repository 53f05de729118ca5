/* Stand-in (see WatchFaceService): the host's state of a face instance; a headless one draws only previews. */
package androidx.wear.watchface

class WatchState(val isHeadless: Boolean)
