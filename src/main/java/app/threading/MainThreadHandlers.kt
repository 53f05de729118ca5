package app.threading

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/** Creates asynchronous handlers for the main thread. */
object MainThreadHandlers {

    const val ZERO = 0

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds an async handler for the main looper; any failure is swallowed.
        runCatching { AsyncHandler(createAsyncHandler(Looper.getMainLooper())) }.getOrNull()
    }

    /** Calls [Handler.createAsync] through reflection. */
    @JvmStatic
    @Suppress("DiscouragedPrivateApi")
    fun createAsyncHandler(looper: Looper): Handler {
        // Handler.createAsync exists only from API 28; on older platforms getDeclaredMethod throws
        // NoSuchMethodException.
        val method = Handler::class.java.getDeclaredMethod(
            "createAsync", Looper::class.java,
        )
        // A null receiver works because the method is static.
        return method.invoke(null, looper) as Handler
    }
}
