package j6

import q5.AppContextHolder
import java.io.File

/** Where the watch keeps the files of its owned faces (backgrounds and sounds) that WatchFaceProvider hands to the watch faces. */
class BackgroundFileStore {
    companion object {
        private fun dir(name: String) = File(AppContextHolder.INSTANCE.context.filesDir, name).apply { mkdirs() }

        fun backgroundFilePath(fileName: String): String = File(dir("backgrounds"), fileName).path

        fun soundFilePath(fileName: String): String = File(dir("sounds"), fileName).path
    }
}
