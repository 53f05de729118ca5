/*
 * Handles the debug post screen's search buttons by action code: it either filters the view
 * model's posts by the search field's text, or clears the field and restores the full post list.
 */
package app.debug

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.samsung.sree.R
import com.samsung.sree.settings.settings_debug.DebugShowPostsActivity

class DebugPostSearchClickListener(
    val activity: DebugShowPostsActivity,
    val viewModel: DebugShowPostsViewModel,
    val action: Int,
) : View.OnClickListener {
    private fun searchPosts() {
        val text = activity.findViewById<EditText>(R.id.search_string).text.toString()
        // An empty query does nothing and keeps the current post source.
        if (TextUtils.isEmpty(text)) return
        viewModel.setPostSource(viewModel.postRepository.postDao.findAllContaining(text))
    }

    override fun onClick(v: View) {
        // Only action 0 searches; any other value resets.
        when (action) {
            0 -> searchPosts()
            else -> {
                activity.findViewById<EditText>(R.id.search_string).setText("")
                viewModel.setPostSource(viewModel.postRepository.allPosts)
            }
        }
    }
}
