/*
 * Launches a quick-post screen from a deep link. onCreate first checks that the intent URI matches
 * quickPostUri and carries at least one "id" query value, and closes at once if either check
 * fails. It then hosts a QuickPostFragment that receives those ids under "post_ids". Any activity
 * started from here also closes this one.
 */
package com.samsung.sree.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentContainerView
import com.samsung.sree.R
import app.core4.UriUtils

@StabilityInferred(parameters = 1)
class QuickPostActivity : BaseActivity(), FragmentHost {

    companion object {
        val quickPostUri: Uri = UriUtils.build("quickpost")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent.data
        if (!UriUtils.matches(quickPostUri, data)) {
            finish()
            return
        }
        // Repeated values are all kept in order, so "?id=a&id=b" gives [a, b]; the non-null
        // assertion relies on a match implying a data URI.
        val postIds: List<String> = data!!.getQueryParameters("id")
        if (postIds.isEmpty()) {
            finish()
            return
        }
        // The container is built in code and given a fixed id so the lookup below and the restore
        // after recreation can find the fragment.
        val root: View = FragmentContainerView(this)
        root.id = R.id.fragment_container
        setContentView(root)
        // After recreation the fragment manager has already restored the fragment into the
        // container, so adding another would stack a duplicate.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            val transaction = supportFragmentManager.beginTransaction()
            val fragment = QuickPostFragment()
            fragment.setArguments(Bundle().apply { putStringArrayList("post_ids", ArrayList(postIds)) })
            transaction.replace(R.id.fragment_container, fragment).commit()
        }
    }

    /**
     * Finishing after every launch means navigating anywhere from the fragment leaves no
     * quick-post screen on the back stack.
     */
    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        this.finish()
    }
}
