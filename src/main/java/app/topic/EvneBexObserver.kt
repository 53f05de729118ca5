/*
 * Applies changes from five different live data sources to `EvneBexPageActivity`. The integer
 * `kind` fixed at construction decides how `onChanged` casts and handles each value. The handled
 * values are a spacing flag, a reward value, a page load state, the card list, the page model and
 * the header image data. Each branch writes directly into the activity's views and fields. The
 * one-shot flags `scrollResetPending` and `reloadPending` are cleared once they have been applied.
 * The page model branch also sets the bottom bar state through the base activity's `setState`.
 */
package app.topic

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import app.cards.TargetExtraClickListener
import app.cards.DialogClickListener
import app.cards.TargetDialogClickListener
import app.cards.RedeemState
import com.google.android.material.appbar.AppBarLayout
import com.samsung.sree.R
import com.samsung.sree.db.DeviceType
import com.samsung.sree.topic_landing.domain.model.HeaderResourcesData
import com.samsung.sree.topic_landing.domain.model.PageState
import com.samsung.sree.topic_landing.domain.model.EvneBexPageModel
import com.samsung.sree.topic_landing.presentation.ui.EvneBexPageActivity
import app.di.PrefKey
import app.feed.FeedCardInfo
import navigation.bottombar.CallToAction
import navigation.bottombar.SelectedTab
import app.ui2.ThanksForWatchingDialog
import app.cards.support.AlertDialogUtils
import app.cards.support.CardAdapter2
import app.cards.support.CardContainerTask

/**
 * `kind` must match the data source the observer is attached to; a value of another type throws in
 * the cast.
 */
class EvneBexObserver(
    val activity: EvneBexPageActivity,
    val kind: Int,
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (this.kind) {
            0 -> {
                // A null value throws here because the cast is to non-null `Boolean`.
                val b = o as kotlin.Boolean;
                activity.cardContainer.setSpacingEnabled(b)
            }

            1 -> {
                val l = o as kotlin.Long?;
                val context = this.activity
                // For any redeem status other than `GET_REDEEM`, the thanks dialog is shown with
                // the value, and a null value throws at `!!`. Only `GET_REDEEM` opens the reward
                // directly.
                if (PrefKey.CAN_REDEEM_PRIZE_STATUS.getInt() != RedeemState.GET_REDEEM.ordinal) {
                    ThanksForWatchingDialog.showNow(context.supportFragmentManager, l!!)
                } else {
                    context.openWatchAdReward()
                }
            }

            2 -> {
                val state = o as PageState;
                val context = this.activity
                when (state) {
                    // Only `READY` and `ERROR` hide the progress area; every other state shows it.
                    PageState.READY -> context.progressArea.setVisibility(View.GONE)
                    PageState.ERROR -> {
                        context.progressArea.setVisibility(View.GONE)
                        val lightbox = context.supportFragmentManager
                            .findFragmentById(R.id.lightbox_container)
                        // Any fragment in `lightbox_container` is removed before the no-connection
                        // dialog is built.
                        if (lightbox != null) {
                            context.supportFragmentManager
                                .beginTransaction()
                                .remove(lightbox)
                                .commit()
                        }
                        val no_connection = AlertDialogUtils.createBuilder(context)
                            .setMessage(R.string.no_connection)
                            .setNegativeButton(R.string.retry, TargetDialogClickListener(context, 1))
                            .setPositiveButton(
                                R.string.close,
                                DialogClickListener(1),
                            ).create()
                        AlertDialogUtils.trackDialog(no_connection, context)
                        AlertDialogUtils.applyOnShowStyle(
                            context,
                            no_connection,
                            -1,
                        )
                        // Cancelling the dialog, for example with Back, is handled separately from
                        // the two buttons.
                        no_connection.setOnCancelListener(EvneBexCancelListener(context))
                        no_connection.show()
                    }

                    else -> context.progressArea.setVisibility(View.VISIBLE)
                }
            }

            3 -> {
                val list = o as MutableList<FeedCardInfo>?;
                val context = this.activity;
                val container = context.cardContainer
                val top_card = context.topCard
                // The top card is moved to the front. For example, with `topCard` "c2" and cards
                // [c1, c2, c3], the list becomes [c2, c1, c3]. Breaking right after the remove and
                // add stops the for-each loop before it iterates a modified list. An empty or null
                // top card leaves the order unchanged.
                if (list != null && !list.isEmpty() && top_card != null
                    && !top_card
                        .isEmpty()
                ) {
                    for (card in list) {
                        if (card.id == top_card) {
                            list.remove(card)
                            list.add(0, card)
                            break
                        }
                    }
                }
                (container.adapter as CardAdapter2)
                    .submitList(
                        list,
                        CardContainerTask(
                            container,
                            4,
                        ),
                    )
            }

            4 -> {
                val model = o as EvneBexPageModel?
                val ctx = this.activity
                if (model != null) {
                    // The app bar is expanded only once per pending reset, because the flag is
                    // cleared first.
                    if (ctx.scrollResetPending) {
                        ctx.scrollResetPending = false
                        (ctx.headerAdapter.appBar as AppBarLayout).setExpanded(true, true)
                    }
                    ctx.invalidateOptionsMenu()
                    val resolvedTitle = ctx.resolveString(model.title)
                    ctx.headerAdapter.setTitle(resolvedTitle)
                    ctx.bigHeaderTitle.text = resolvedTitle
                    val subtitle = ctx.bigHeaderSubtitle
                    val bigSubtitle = model.subtitle
                    // A null or empty subtitle hides the view; otherwise the text is resolved and
                    // shown. The message below follows the same rule.
                    if (bigSubtitle == null || bigSubtitle.isEmpty()) {
                        subtitle.setVisibility(View.GONE)
                    } else {
                        subtitle.setVisibility(View.VISIBLE)
                        subtitle.text = ctx.resolveString(bigSubtitle)
                    }
                    val message = ctx.bigHeaderMessage
                    val msg = model.msg
                    if (msg == null || msg.isEmpty()) {
                        message.setVisibility(View.GONE)
                    } else {
                        message.setVisibility(View.VISIBLE)
                        message.text = ctx.resolveString(msg)
                    }
                    // The maker line is only shown here and never hidden. When `headerMaker` is
                    // empty, its visibility stays as it was. A click listener is attached only
                    // when a URL is present.
                    if (!TextUtils.isEmpty(model.headerMaker)) {
                        ctx.bigHeaderMaker.text = model.headerMaker
                        val headerUrl = model.headerMakerUrl
                        if (!TextUtils.isEmpty(headerUrl)) {
                            ctx.bigHeaderMaker.setOnClickListener(
                                TargetExtraClickListener(2, ctx, headerUrl),
                            )
                        }
                        ctx.bigHeaderMaker.setVisibility(View.VISIBLE)
                    }
                    // `span` maps a column count, as a string, to card ids and their span sizes.
                    // Each inner map is inverted to group ids by size. For example, {"2": {a:1,
                    // b:2, c:1}} gives {1:[a, c], 2:[b]}. Sizes are applied only when the
                    // container has 2 columns.
                    val span = model.span
                    if (span != null && !span.isEmpty()) {
                        for (mapEntry in span.entries) {
                            val spans = mapEntry.value
                            if (spans == null) {
                                continue
                            }
                            val map2 = HashMap<Int, MutableList<String>>()
                            for (kv in spans.entries) {
                                if (!map2.containsKey(kv.value)) {
                                    map2.put(kv.value, ArrayList<String>())
                                }
                                map2.get(kv.value)!!.add(kv.key)
                            }
                            for (kv in map2.entries) {
                                val container = ctx.cardContainer
                                val type = mapEntry.key.toInt()
                                val spanSize = kv.key
                                val ids = kv.value
                                if (type != container.columns) {
                                    continue
                                }
                                for (id in ids) {
                                    val spanMap = container.slideAnimator
                                    val maxSpan = spanMap.container.columns
                                    // Clamp the span to the grid's span count, at least 1
                                    val size = if (spanSize < 1) {
                                        1
                                    } else if (spanSize <= maxSpan) {
                                        spanSize
                                    } else {
                                        maxSpan
                                    }
                                    spanMap.cardTypes.put(id, size)
                                }
                            }
                        }
                    }
                    // Navigation pages show the tab bar with a null route. Other pages show a call
                    // to action with the resolved button text.
                    if (model.navigation) {
                        ctx.setState(SelectedTab(null))
                    } else {
                        ctx.setState(CallToAction(ctx.resolveString(model.button)))
                    }
                }
            }

            else -> {
                val model = o as HeaderResourcesData?
                val context = this.activity
                if (model != null) {
                    // The bitmap is picked for the device type of the current configuration; other
                    // types' images are ignored.
                    val image = model.typeImageMap.get(DeviceType.getForCurrentConfiguration(context)) as Bitmap?
                    if (image != null) {
                        context.headerAdapter
                            .setHeaderImage(BitmapDrawable(context.resources, image), context.reloadPending)
                        // `reloadPending` is passed to `setHeaderImage` and then cleared, so it
                        // affects only one image update.
                        context.reloadPending = false
                        return
                    }
                }
                // A null model, or no image for this device type, clears both the header image and
                // the reload flag.
                context.reloadPending = false
                context.headerAdapter.setHeaderImage(null, false)
            }
        }
    }
}
