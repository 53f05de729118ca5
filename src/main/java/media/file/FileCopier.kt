package media.file

import android.content.ContentResolver
import android.net.Uri
import android.provider.DocumentsContract
import com.google.android.gms.internal.ads.FolderCopyTask
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * The file share's copier: streams bytes between files and content URIs, and creates documents in
 * a folder that the storage access framework handed out.
 */
class FileCopier(val contentResolver: ContentResolver) {
    val tag: String = "SS[FileShare]FileCopier"

    /** Copies everything left in the input to the output; returns the number of bytes copied. */
    fun copyStream(input: InputStream, output: OutputStream, task: FolderCopyTask?): Long {
        val buffer = ByteArray(8192)
        var total = 0L
        while (true) {
            val read = input.read(buffer)
            if (read < 0) break
            output.write(buffer, 0, read)
            total += read
        }
        output.flush()
        return total
    }

    /** True once the whole source file is written to the stream. */
    fun copyFile(source: File, output: OutputStream, task: FolderCopyTask?): Boolean {
        FileInputStream(source).use { copyStream(it, output, task) }
        return true
    }

    /**
     * Creates a document named [name] in the folder [dirUri] (a tree or a document URI); null when
     * the provider refuses. A null MIME type means a plain file. A tree URI with no document part
     * (tree/<id>) stands for the tree's own folder.
     */
    fun createFile(dirUri: Uri, name: String, mimeType: String?): Uri? {
        val parent = if (DocumentsContract.isTreeUri(dirUri) && dirUri.pathSegments.size == 2)
            DocumentsContract.buildDocumentUriUsingTree(dirUri, DocumentsContract.getTreeDocumentId(dirUri))
        else dirUri
        return try {
            DocumentsContract.createDocument(contentResolver, parent, mimeType ?: "application/octet-stream", name)
        } catch (e: Exception) {
            null
        }
    }
}
