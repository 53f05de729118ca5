/*
 * Stores four untyped slots whose meaning depends on the constructor, and in the Context layout
 * copies content between document URIs and local files. copyUriToFile reads a document URI through
 * the ContentResolver wrapped by the FileCopier and writes a local file. copyFileToDirUri expands
 * a local file into FolderCopyTask entries and writes each one into a document directory. Both
 * methods cast the slots to Context, ContentResolver, String and FileCopier, so they need the
 * Context constructor to have run; any other layout makes those casts throw. Failures surface as
 * CopyException with a numeric code, and results are logged under the slot tag or the copier's own
 * tag.
 */
package app.fileshare

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.provider.DocumentsContract
import android.text.TextUtils
import android.util.Log
import app.core.CopyException
import app.donations.DonationRepository
import com.stripe.android.Stripe
import com.google.android.gms.internal.ads.FolderCopyTask
import media.file.CopyEntry
import media.file.FileCopier
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Job

/**
 * The four slots are untyped and their meaning depends on the constructor used. The Uri
 * constructors fill them with endpoints. The Context constructor fills them with Context,
 * ContentResolver, log tag and FileCopier. Each method casts the slots for only one of these
 * layouts.
 */
class AuthServiceConfig {
    @JvmField
    var _authorizationEndpoint: Any? = null

    @JvmField
    var _tokenEndpoint: Any? = null

    @JvmField
    var _registrationEndpoint: Any? = null

    @JvmField
    var _discoveryDoc: Any? = null

    /**
     * Fills the endpoint layout and leaves the discovery slot null; only the registration endpoint
     * may be null.
     */
    constructor(
        authorizationEndpoint: Uri,
        tokenEndpoint: Uri,
        registrationEndpoint: Uri?,
    ) {
        _authorizationEndpoint = authorizationEndpoint
        _tokenEndpoint = tokenEndpoint
        _registrationEndpoint = registrationEndpoint
        _discoveryDoc = null
    }

    /**
     * Stores the four values unchecked, so it can build any layout, including the one read by the
     * properties below.
     */
    constructor(
        authorizationEndpoint: Any?,
        tokenEndpoint: Any?,
        registrationEndpoint: Any?,
        discoveryDoc: Any?
    ) {
        this._authorizationEndpoint = authorizationEndpoint
        this._tokenEndpoint = tokenEndpoint
        this._registrationEndpoint = registrationEndpoint
        this._discoveryDoc = discoveryDoc
    }

    /**
     * Builds the layout the copy methods cast to: the Context, its ContentResolver, the log tag,
     * and a FileCopier over that same resolver. Constructing it writes one info log line.
     */
    constructor(context: Context) {
        _authorizationEndpoint = context
        val contentResolver = context.contentResolver
        _tokenEndpoint = contentResolver
        val logTag = if (TextUtils.isEmpty("sgg_smart_switch")) "SS[FileShare]" else "SS[FileShare]sgg_smart_switch"
        _registrationEndpoint = logTag
        _discoveryDoc = FileCopier(contentResolver)
        Log.i(logTag, "FileShareHelper versionName[1.0.9], versionCode[100900000]")
    }

    /**
     * Leaves every slot null, so the non-null casts in stripe and repo throw, while app and job
     * return null.
     */
    constructor()

    // The Samsung Pay hub's layout, as FeatureProvider fills it: Stripe, the donation repository, the log tag and
    // the job that logs a failure before the flow closes.
    val stripe get() = _authorizationEndpoint as Stripe
    /**
     * Throws ClassCastException if the slot holds the ContentResolver from the Context
     * constructor.
     */
    val repo get() = _tokenEndpoint as DonationRepository
    val app get() = _registrationEndpoint as String?
    var job: Job?
        get() = _discoveryDoc as Job?
        set(value) { _discoveryDoc = value }

    @Throws(CopyException::class)
    fun copyUriToFile(uri: Uri, file: File) {
        // Start time in milliseconds, subtracted at the end to log how long the call took.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // A path that is an existing directory is rejected with code 3 before anything is created
        // on disk.
        if (file.exists() && file.isDirectory) {
            throw CopyException.forCode(3, "copyUriToFiler", file.absolutePath)
        }
        // The uri must be a document URI for the stored Context, otherwise code 4 is thrown. This
        // check runs before mkdirs, so a rejected call creates no directories.
        if (!DocumentsContract.isDocumentUri(_authorizationEndpoint as Context, uri)) {
            throw CopyException.forCode(4, "copyUriToFile", uri.toString())
        }
        val parentFile = file.parentFile
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs()
        }
        // The copier's tag labels the low-level logs, and the slot tag labels the summary line.
        val copier = _discoveryDoc as FileCopier
        val copierTag = copier.tag as String
        var copied = false
        // Exceptions from the copy are logged and rethrown as a CopyException (code 7).
        try {
            BufferedInputStream((copier.contentResolver as ContentResolver).openInputStream(uri)).use { input ->
                FileOutputStream(file).use { fileOutput ->
                    BufferedOutputStream(fileOutput).use { output ->
                        copier.copyStream(input, output, null)
                        // This is set only after copyStream returns. A failure while closing the
                        // streams afterwards is logged and thrown, but copied stays true.
                        copied = true
                    }
                }
            }
        } catch (e: Exception) {
            Log.w(copierTag, String.format("cpUriToFile srcUri[%s], dstFile[%s]", uri, file), e)
            throw CopyException.forCode(7, "copyUriToFile", uri.toString())
        } finally {
            // An empty target left by a failed copy is removed.
            if (!copied && file.length() <= 0L) {
                file.delete()
                Log.w(copierTag, String.format(Locale.ENGLISH, "cpUriToFile seems not a files srcUri[%s]", uri))
            }
        }
        Log.v(
            copierTag,
            String.format(
                Locale.ENGLISH,
                "cpUriToFile result[%s], srcUri[%s], dstFile[%s][%s]",
                copied,
                uri,
                file,
                file.length()
            )
        )
        // The time field is the milliseconds elapsed since the start, and delRes is always logged
        // as false here.
        val message = String.format(
            Locale.ENGLISH,
            "copyUriToFile file srcUri[%s] > dstFile[%s], copyRes[%b], delRes[%b], time[%d]",
            uri,
            file,
            copied,
            false,
            SystemClock.elapsedRealtime() - elapsedRealtime
        )
        val logTag = _registrationEndpoint as String
        if (copied) {
            Log.v(logTag, message)
        } else {
            Log.i(logTag, message)
        }
    }

    @Throws(CopyException::class)
    fun copyFileToDirUri(file: File, uri: Uri?) {
        // The source must exist (code 2) and the directory URI must be non-null (code 0) before
        // the task is built.
        if (!file.exists()) {
            throw CopyException.forCode(2, "copyFileToDirUri", null)
        }
        if (uri == null) {
            throw CopyException.forCode(0, "copyFileToDirUri", null)
        }
        val copier = _discoveryDoc as FileCopier
        // The task turns the file and URI into entries that each pair a target directory URI with
        // a source file. The same task is passed to copyFile for every entry.
        val copyTask = FolderCopyTask(copier, file, uri)
        @Suppress("UNCHECKED_CAST")
        for (entry in copyTask.entries as ArrayList<CopyEntry>) {
            val dirUri = entry.dirUri
            val source = entry.file
            // createFile can return null, which the check below turns into code 0.
            val target = copier.createFile(dirUri, source.name, null)
            val logTag = _registrationEndpoint as String
            if (!source.exists() || !source.isFile) {
                throw CopyException.forCode(2, "copyFileToFileUri", source.name)
            }
            if (target == null) {
                throw CopyException.forCode(0, "copyFileToFileUri", null)
            }
            // Only IOException is converted. Any other exception from opening the stream or from
            // copyFile propagates unchanged and also stops the remaining entries.
            try {
                // Writes through the ContentResolver in the second slot, which in the Context
                // layout is the same resolver the FileCopier wraps. The use block closes the
                // stream even when copyFile throws.
                BufferedOutputStream((_tokenEndpoint as ContentResolver).openOutputStream(target)).use { stream ->
                    val copied = copier.copyFile(source, stream, copyTask)
                    val message = String.format(
                        Locale.ENGLISH,
                        "copyFileToFileUri src[%s], dst[%s], needDelSrc[%b], delRes[%b]",
                        source,
                        target,
                        false,
                        false
                    )
                    if (copied) {
                        Log.v(logTag, message)
                    } else {
                        Log.i(logTag, message)
                    }
                }
            } catch (e: IOException) {
                // An IOException is logged and rethrown as a CopyException (code 7), which ends the loop.
                Log.e(logTag, String.format(Locale.ENGLISH, "copyFileToFileUri src[%s], dst[%s]", source, target), e)
                throw CopyException.forCode(7, "copyFileToFileUri", source.name)
            }
        }
    }
}
