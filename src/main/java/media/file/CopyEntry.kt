package media.file

import android.net.Uri
import java.io.File

/** One file of a copy task and the folder it goes into. */
class CopyEntry(val dirUri: Uri, val file: File)
