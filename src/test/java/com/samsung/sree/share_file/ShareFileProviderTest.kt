package com.samsung.sree.share_file

import android.content.AttributionSource
import android.content.ContentProvider
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.Process
import com.samsung.sree.launch.HostRunner
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The share provider: an app that the share sheet hands a goal card's link opens it as a rendered PNG. */
@RunWith(HostRunner::class)
class ShareFileProviderTest {
    @Test
    fun aSharedGoalCardOpensAsAPng() {
        val app = RuntimeEnvironment.getApplication()
        val provider = app.contentResolver.acquireContentProviderClient("com.samsung.sree.share_file")!!.localContentProvider!!
        // As Android does for another app's call: through the provider's binder side, which names the calling package.
        val transport = ContentProvider::class.java.getMethod("getIContentProvider").invoke(provider)
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName, "com.google.android.apps.messaging")
        val caller = AttributionSource.Builder(Process.myUid()).setPackageName("com.google.android.apps.messaging").build()
        val openFile = transport.javaClass.methods.first { it.name == "openFile" && it.parameterTypes.size == 4 }
        val fd = openFile.invoke(transport, caller, Uri.parse("content://com.samsung.sree.share_file/goal/3"), "r", null) as ParcelFileDescriptor
        // (closing it needs java.io opened to Robolectric, which the test JVM doesn't do)
        val image = BitmapFactory.decodeFileDescriptor(fd.fileDescriptor)
        assertTrue(image.width > 0 && image.height > 0)
    }
}
