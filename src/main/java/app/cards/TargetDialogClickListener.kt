/*
 * Handles a dialog button press by the type code given at construction, casting target to the
 * class that code expects. Type 1 reloads the page of an EvneBexPageActivity. Type 4 reads
 * comma-separated names from an EditText and queues work on the shared executor. Other types and
 * the pressed button index are ignored. A target that does not match its type throws
 * ClassCastException.
 */
package app.cards

import android.content.DialogInterface
import android.text.TextUtils
import android.widget.EditText
import androidx.lifecycle.liveData
import app.base.BaseResult
import app.format.fetchEvneBex
import com.samsung.sree.topic_landing.domain.model.PageState
import com.samsung.sree.topic_landing.presentation.ui.EvneBexPageActivity
import app.core4.AppContainer
import app.core4.NetworkUtils
import java.util.concurrent.ExecutorService

class TargetDialogClickListener(val target: Any, val type: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        when (type) {
            1 -> {
                val evneBexPageActivity = target as EvneBexPageActivity
                val viewModel = evneBexPageActivity.viewModel
                // The reset runs before either branch, so stale state is cleared even when
                // offline.
                viewModel.resetState()
                if (NetworkUtils.isNetworkConnected(evneBexPageActivity)) {
                    // LOADING is set before the fetch starts; without a network the state goes
                    // straight to ERROR and no fetch is made.
                    viewModel.pageState.value = PageState.LOADING
                    // pageId must be set; the fetch lambda throws on null.
                    val pageId = viewModel.pageId
                    val repository = viewModel.repository
                    // Stored on the view model and observed forever, so the fetch runs as soon
                    // as pageObserver is attached.
                    val pageData = liveData<BaseResult?> { fetchEvneBex(pageId!!, repository) }
                    viewModel.pageLiveData = pageData
                    pageData.observeForever(viewModel.pageObserver)
                } else {
                    viewModel.pageState.value = PageState.ERROR
                }
            }
            4 -> {
                val userName = (target as EditText).text.toString()
                if (!TextUtils.isEmpty(userName)) {
                    // Same result as Java's String.split: trailing empty parts are dropped
                    val arr = userName.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                    // For input "," the split yields two empty parts that are both dropped, so
                    // nothing is queued.
                    if (arr.isNotEmpty()) {
                        val usenamesList = listOf<String>(*arr)
                        (AppContainer.getInstance().executor as ExecutorService).execute(
                            com.paypal.pyplcheckout.ui.feature.home.customviews.alertview.TargetRunnables(usenamesList, 27)
                        )
                    }
                } else {
                    (AppContainer.getInstance().executor as ExecutorService)
                        .execute(com.applovin.impl.sdk.AppRunnables(10))
                }
            }
        }
    }
}
