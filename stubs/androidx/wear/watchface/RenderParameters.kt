/* Stand-in (see WatchFaceService): how the editor asks for a preview (the draw mode and the layers to draw). */
package androidx.wear.watchface

import androidx.wear.watchface.style.WatchFaceLayer

class RenderParameters(val drawMode: DrawMode, val watchFaceLayers: Set<WatchFaceLayer>)

enum class DrawMode { INTERACTIVE }
