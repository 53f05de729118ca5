package com.google.android.gms.internal.ads

import android.net.Uri
import android.provider.DocumentsContract
import media.file.CopyEntry
import media.file.FileCopier
import java.io.File

/**
 * The file share's copy task of a file or folder into a folder URI: [d] lists each file with the
 * folder it goes into. A folder's files go into the target folder itself, its subfolders into
 * folders of the same name created there.
 */
class tb_2(copier: FileCopier, file: File, dirUri: Uri) {
    @JvmField
    val d = ArrayList<CopyEntry>()

    init {
        add(copier, file, dirUri)
    }

    private fun add(copier: FileCopier, file: File, dirUri: Uri) {
        if (!file.isDirectory) {
            d.add(CopyEntry(dirUri, file))
            return
        }
        for (child in file.listFiles().orEmpty().sortedBy { it.name }) {
            if (child.isDirectory) {
                val childDir = copier.createFile(dirUri, child.name, DocumentsContract.Document.MIME_TYPE_DIR) ?: continue
                add(copier, child, childDir)
            } else {
                d.add(CopyEntry(dirUri, child))
            }
        }
    }
}
