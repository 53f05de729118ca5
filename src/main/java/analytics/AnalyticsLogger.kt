package analytics

import android.util.Log
import com.samsung.sree.app.db.entities.Post

/** The watch app's usage log: which posts the home screen shows. The analytics service can't be had; this writes the log. */
object AnalyticsLogger {
    fun logPosts(posts: List<Post>) {
        Log.i("WSGG::Analytics", "posts shown: " + posts.joinToString { it.id })
    }
}
