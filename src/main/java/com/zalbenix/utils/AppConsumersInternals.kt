/*
 * A Consumer that acts on the object c in one of two ways, chosen by the int b. Kind 6 takes an ad
 * task and puts its native ad into an ad live data's list. Every other kind picks a random item
 * key from a list and adds it to a fact feed model as a card. For either kind, c must be the type
 * that kind expects, or its cast throws.
 */
package com.zalbenix.utils

import ads.AdTask
import ads.loader.AdLoaderTask
import ads.loader.NativeAdBase as NativeAdLoader
import ads.model.NativeAdSlot
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.format.FilterPredicate
import callback.DispatchCallback
import carousel.AdLiveData
import com.samsung.sree.db.ItemKey
import com.samsung.sree.widget.CardGartaDex
import app.core4.BundleUtils as RandomUtils
import facts.FactFeedViewModel

/**
 * The kinds of com.zalbenix.utils.AppConsumers that no file builds (the ad carousel's live data, kind 6, and the fact feed's
 * random fact card, the default kind), moved here unchanged; their classes are not in the tree, so this file stays
 * out of the build (README).
 */
class AppConsumersInternals(
    val c: Any,
    val b: Int
) : java.util.function.Consumer<Any?> {
    override fun accept(item: Any?) {
        when (b) {
            // Only a finished task whose result is a NativeAdSlot changes the list.
            6 -> {
                val adTask2 = item as AdTask
                c as AdLiveData
                if (adTask2.isDone()) {
                    val result = adTask2.result
                    if (result is NativeAdSlot) {
                        // The list is rebuilt only when no current entry matches
                        // FilterPredicate(result, 14). Otherwise the ad is only logged as a
                        // duplicate.
                        if ((c.value as List<*>?
                                ?: emptyList<Any>()).stream().noneMatch(FilterPredicate(result, 14))
                        ) {
                            // Each old slot whose key is the same object as the new ad's key is
                            // released and dropped. Other slots keep their order, and the new ad
                            // goes last. For example, [A, B] with B's key shared by new C becomes
                            // [A, C].
                            val arrayList2 = ArrayList<NativeAdSlot>()
                            val iterator2 = (c.value as List<*>?
                                ?: emptyList<Any>()).iterator()
                            while (iterator2.hasNext()) {
                                val element2 = iterator2.next()
                                val ad3 = element2 as NativeAdSlot
                                if ((ad3 as NativeAdLoader).key === (result as NativeAdLoader).key) {
                                    val loader3 = ad3 as AdLoaderTask
                                    loader3.release()
                                } else {
                                    arrayList2.add(ad3)
                                }
                            }
                            arrayList2.add(result)
                            val loader4 = result as AdLoaderTask
                            loader4.activate()
                            (result as NativeAdLoader).listener = DispatchCallback(c, 9)
                            c.value = arrayList2
                        } else {
                            Log.d("Sgg:Ads", "AdLiveData -> Not shown because it is a duplicate")
                        }
                    } else {
                        Log.e("Sgg:Ads", "AdLiveData -> Got wrong ad type $result")
                    }
                }
                // Runs for every task, finished or not, so each handled task leaves c.loaders.
                adTask2.cancel()
                c.loaders.remove(adTask2)
            }

            else -> {
                // A null or empty list adds nothing. Otherwise one entry at a thread-random index
                // in 0 until size is chosen; a size of 3 picks index 0, 1 or 2.
                val list2 = item as List<*>?
                c as FactFeedViewModel
                if (list2 != null && list2.size > 0) {
                    val itemKey = list2[RandomUtils.getThreadRandom().nextInt(list2.size)] as ItemKey
                    val mutableLiveData = MutableLiveData<ItemKey>()
                    mutableLiveData.value = itemKey
                    c.addCardWithoutController(40, -1, "fact", mutableLiveData, CardGartaDex::class.java)
                }
            }
        }
    }
}
