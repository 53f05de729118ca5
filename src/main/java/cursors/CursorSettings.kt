package cursors

import app.debug.DebugViewModel

/** The debug screen's holder of its view model for the cursor and store-availability rows. */
class CursorSettings(kind: Int, flag: Boolean) {
    var viewModel: DebugViewModel? = null
}
