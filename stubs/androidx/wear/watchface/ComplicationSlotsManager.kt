/* Stand-in (see WatchFaceService): a face's complication slots; the host hands a face without slots an empty one. */
package androidx.wear.watchface

class ComplicationSlotsManager
