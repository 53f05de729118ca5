/*
 * Stands in for a backup tool's shared folder as a documents provider whose document ids are
 * relative paths under a cache subdirectory. The companion's register creates the provider and
 * lists it in Robolectric's package manager, so the app's document URIs on this authority resolve
 * to it.
 */
package com.samsung.sree.db

import android.app.Application
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ProviderInfo
import android.database.MatrixCursor
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.DocumentsProvider
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Smart Switch's side of its backup and restore: the folder that it shares with the app, a documents provider over a directory. */
class SmartSwitchFolder : DocumentsProvider() {
    private val root get() = File(context!!.cacheDir, "smartswitch")

    override fun onCreate() = true
    override fun queryRoots(projection: Array<out String>?) = MatrixCursor(arrayOf(DocumentsContract.Root.COLUMN_ROOT_ID))
    override fun queryDocument(id: String, projection: Array<out String>?) =
        MatrixCursor(arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID)).apply { addRow(arrayOf(id)) }
    /**
     * Children are never listed, so every document is reached directly by its id.
     */
    override fun queryChildDocuments(id: String, projection: Array<out String>?, sortOrder: String?) =
        MatrixCursor(arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID))
    /**
     * The test is purely textual: "backup/pref.enc" is a child of "backup", but "backups/x" is
     * not, because of the slash.
     */
    override fun isChildDocument(parent: String, id: String) = id.startsWith("$parent/")
    /**
     * The id is the parent and name joined, e.g. "backup" and "pref.enc" give "backup/pref.enc".
     * Missing directories are made first, and an existing file is left as it is.
     */
    override fun createDocument(parent: String, mimeType: String, name: String) =
        "$parent/$name".also { File(root, it).apply { parentFile!!.mkdirs() }.createNewFile() }
    /**
     * Opening a missing file for reading throws FileNotFoundException.
     */
    override fun openDocument(id: String, mode: String, signal: CancellationSignal?): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(root, id), ParcelFileDescriptor.parseMode(mode))

    companion object {
        const val AUTHORITY = "com.sec.android.easyMover.documents"

        /** Installs the provider as Android lists a documents provider (exported, MANAGE_DOCUMENTS, its intent filter). */
        fun register(app: Application) {
            val info = ProviderInfo().apply {
                authority = AUTHORITY; name = SmartSwitchFolder::class.java.name; packageName = "com.sec.android.easyMover"
                exported = true; grantUriPermissions = true
                readPermission = android.Manifest.permission.MANAGE_DOCUMENTS; writePermission = readPermission
            }
            // The instance is created with this info before the package manager lists it.
            Robolectric.buildContentProvider(SmartSwitchFolder::class.java).create(info)
            shadowOf(app.packageManager).addOrUpdateProvider(info)
            // This filter is what lets queries for documents providers find this one.
            shadowOf(app.packageManager).addIntentFilterForProvider(ComponentName(info.packageName, info.name),
                IntentFilter(DocumentsContract.PROVIDER_INTERFACE))
        }
    }
}
