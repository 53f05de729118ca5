package com.google.android.gms.internal.ads

import android.net.Uri
import android.provider.DocumentsContract
import media.file.CopyEntry
import media.file.FileCopier
import java.io.File

/**
 * The file share's copy task of a file or folder into a folder URI: [entries] lists each file with the
 * folder it goes into. A folder's files go into the target folder itself, its subfolders into
 * folders of the same name created there.
 */
class FolderCopyTask(copier: FileCopier, file: File, dirUri: Uri) {
    @JvmField
    val entries = ArrayList<CopyEntry>()

    init {
        add(copier, file, dirUri)
    }

    private fun add(copier: FileCopier, file: File, dirUri: Uri) {
        if (!file.isDirectory) {
            entries.add(CopyEntry(dirUri, file))
            return
        }
        for (child in file.listFiles().orEmpty().sortedBy { it.name }) {
            if (child.isDirectory) {
                val childDir = copier.createFile(dirUri, child.name, DocumentsContract.Document.MIME_TYPE_DIR) ?: continue
                add(copier, child, childDir)
            } else {
                entries.add(CopyEntry(dirUri, child))
            }
        }
    }
}
