/*
 * Exercises GenerationCarouselAdapter without a RecyclerView. The test sets the items, then
 * creates and binds a holder for position 0. The holder's click goes to the Navigation listener,
 * which records each URL it receives.
 */
package app.generation

import android.content.Context
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.link.Navigation
import com.samsung.sree.R
import com.samsung.sree.post.domain.model.PostType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import post.entity.Post

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GenerationCarouselAdapterTest {
    /**
     * Builds a minimal Post whose link carries its id, so each recorded URL shows which post was
     * tapped.
     */
    private fun post(id: String) = Post(
        id, 0, 0, "", "UPDATES", PostType.values()[0], "Name $id", "Country $id", null, "https://app.portal.example/page?id=$id",
        null, null, null, null, null, 0L, 1, null, false
    )

    // A lone generation tile is drawn large, a tile among several medium; a tap opens the post's link.
    @Test
    fun tileSizeFollowsTheItemCountAndATapOpensThePostLink() {
        val context = RuntimeEnvironment.getApplication()
        val opened = ArrayList<String>()
        val adapter = GenerationCarouselAdapter()
        adapter.listener = object : Navigation {
            override fun openUrl(context: Context, url: String) { opened.add(url) }
        }
        val parent = FrameLayout(context)
        // Each call replaces the items, binds the first one, taps it and returns the image's
        // layout width, so each call should record one URL.
        fun imageWidth(items: List<Post>): Int {
            adapter.items = items
            val holder = adapter.onCreateViewHolder(parent, 0)
            adapter.onBindViewHolder(holder, 0)
            holder.itemView.performClick()
            return holder.itemView.findViewById<AppCompatImageView>(R.id.leader_image).layoutParams.width
        }
        val res = context.resources
        assertEquals(res.getDimensionPixelSize(R.dimen.generation_carousel_image_width_large), imageWidth(listOf(post("a"))))
        // Two items give the medium width. The recorded URLs are then a and b, the first item of
        // each call.
        assertEquals(res.getDimensionPixelSize(R.dimen.generation_carousel_image_width_medium), imageWidth(listOf(post("b"), post("c"))))
        assertEquals(listOf("https://app.portal.example/page?id=a", "https://app.portal.example/page?id=b"), opened)
    }
}
