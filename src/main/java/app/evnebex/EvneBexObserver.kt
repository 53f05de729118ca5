/*
 * Runs a chain of loading stages for the topic landing page on EvneBexViewModel, with variant
 * choosing which stage this observer handles. Each stage is fed by a LiveData held in a field of
 * the owner. When a usable value arrives, the stage removes its observer, nulls that field, stores
 * the result on the owner and starts the next step. The order is page result, page model, cached
 * posts, story card, header resources and finally the cards mediator's Boolean, which posts READY
 * or ERROR to pageState. The casts in onChanged expect each variant to be attached only to the
 * source of its own stage.
 */
package app.evnebex

import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.work.impl.model.MapperDispatcher
import androidx.work.impl.model.QueryDispatcher
import app.base.BaseResult
import app.base.StoryModel
import app.core4.AppContainer
import app.util.LogUtils
import com.google.android.gms.common.api.internal.LooperExecutor
import com.samsung.sree.topic_landing.domain.model.HeaderResourcesData
import com.samsung.sree.topic_landing.domain.model.PageState
import com.samsung.sree.topic_landing.domain.model.EvneBexPageModel
import java.util.LinkedList
import java.util.concurrent.ExecutorService
import java.util.stream.Collectors

// Each variant handles one loading stage of the topic landing page and detaches itself once it fired.
class EvneBexObserver(
        val owner: EvneBexViewModel,
        val variant: Int,
    ) : Observer<Any?> {

        /**
         * The value is cast to the type this variant expects, so a value of any other type throws
         * ClassCastException.
         */
        override fun onChanged(o: Any?) {
            when (variant) {
                0 -> {
                    val d1 = o as BaseResult?

                    when (d1) {
                        is app.base.PageLoaded -> {
                            // The observer is removed before the field is nulled, because the !!
                            // here would throw once the field is null.
                            owner.pageLiveData!!.removeObserver(owner.pageObserver)
                            owner.pageLiveData = null
                            var s = owner.pageId
                            // Room's invalidation tracker builds a LiveData that runs the query
                            // again whenever the topic_landing_page table changes, and false runs
                            // it outside a transaction.
                            var data =
                                owner.repository!!.evneBexPageDao.database.invalidationTracker.createLiveData(
                                    arrayOf("topic_landing_page"),
                                    false,
                                    QueryDispatcher(s, 29),
                                )
                            // The mapped LiveData becomes stateSource, which is detached later by
                            // the branch that receives a non-null page model.
                            owner.stateSource = data.map(MapperDispatcher(20))
                            // observeForever has no lifecycle owner, so this observer stays
                            // attached until stateObserver is removed explicitly.
                            owner.stateSource?.observeForever(owner.stateObserver)
                            // When isFlagged is set, an extra task is handed to the app-wide
                            // executor, which runs alongside the state query.
                            if (owner.isFlagged) {
                                (AppContainer.getInstance().executor as ExecutorService).execute(
                                        com.paypal.pyplcheckout.ui.feature.home.customviews.alertview.TargetRunnables(owner, 7)
                                    )
                            }
                        }

                        is app.base.PageError -> {
                            // On error the page observer stays attached and the chain stops here,
                            // with pageState set to ERROR.
                            LogUtils.logError(
                                "EvneBexPage",
                                "Error updating page: " + d1.message,
                            )
                            owner.pageState.value = PageState.ERROR
                        }
                    }
                }

                1 -> {
                    // A null model is ignored and stateObserver stays attached until a non-null
                    // model arrives.
                    var m = o as EvneBexPageModel?
                    if (m == null) {
                        // Do nothing
                    } else {
                        owner.stateSource!!.removeObserver(owner.stateObserver)
                        owner.stateSource = null
                        owner.pageModel = m
                        owner.topCardState.value = m
                        owner.pageModel?.posts
                        // The posts are copied into a LinkedList, and an empty list skips the
                        // cache lookup entirely.
                        var posts = LinkedList(owner.pageModel!!.posts)
                        if (!posts.isEmpty()) {
                            // The ids follow the order of the posts in the page model.
                            val ids =
                                posts
                                    .stream()
                                    .map { obj ->
                                        obj?.postId
                                    }
                                    .collect(Collectors.toList())
                            owner.topCardSource = owner.postsUseCase!!.getCachedPostsByIds(ids as List<String>)
                            owner.topCardSource?.observeForever(owner.topCardObserver)
                        } else {
                            // With no posts there is nothing to sync, so pendingFlags is cleared
                            // before moving on to the story card.
                            owner.pendingFlags = false
                            owner.observeStoryCard()
                        }
                    }
                }

                2 -> {
                    var sort = o as List<*>?
                    if (sort == null) {
                        // Do nothing
                    } else {
                        owner.topCardSource!!.removeObserver(owner.topCardObserver)
                        owner.topCardSource = null
                        // Posts missing from the database are synced again.
                        owner.pendingFlags = sort.size != owner.pageModel!!.posts.size
                        owner.observeStoryCard()
                    }
                }

                3 -> {
                    var s = o as StoryModel?
                    owner.storySource!!.removeObserver(owner.storyObserver)
                    owner.storySource = null
                    // hasPosts is true exactly when no story model was delivered.
                    owner.hasPosts = s == null
                    owner.loadHeaderAssets()
                }

                4 -> {
                    var o = o as HeaderResourcesData?
                    if (o == null) {
                        // Do nothing
                    } else {
                        // The header result is stored in errorState, and then the cards are built.
                        owner.postsState!!.removeObserver(owner.postsObserver)
                        owner.postsState = null
                        owner.errorState.value = o
                        owner.buildCards()
                    }
                }

                else -> {
                    val result = o as Boolean

                    owner.cardsMediator!!.removeObserver(owner.cardsObserver)
                    var us = owner.cardsMediator!!
                    // Clearing hasSources and cancelling timeoutTask stops the pending timeout
                    // from acting after the mediator has already produced a result.
                    us.hasSources = false
                    (AppContainer.getInstance().handler as LooperExecutor).cancel(us.timeoutTask)
                    owner.cardsMediator = null
                    if (result) {
                        // postValue delivers the value on the main thread later, so observers see
                        // READY or ERROR only after this call returns.
                        owner.pageState.postValue(PageState.READY)
                    } else {
                        owner.pageState.postValue(PageState.ERROR)
                    }
                }
            }
        }
    }
