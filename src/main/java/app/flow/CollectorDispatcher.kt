package app.flow

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf
import app.cards.ActionClickListener2
import app.core4.AppUtils
import app.core4.CurrencyFormats
import app.core4.DebouncedClickListener
import com.samsung.sree.server.WatchFacePackRepository as WatchFaceMapper
import app.form.FormInput
import app.payment5.DonationConfig
import app.signup.FormState
import app.signup.SignUpViewModel
import app.store.model.StoreProductData
import app.store.model.UnlockActions
import app.store.model.WallpaperFilter
import app.store2.StoreRepository
import app.store3.PreviewPagerAdapter
import ui.adloading.SupportButtonClickListener
import app.ui3.InitStripeState
import app.ui3.PaymentHost
import ads.AdsRepositoryImpl
import com.google.android.gms.internal.ads.hd_2
import com.google.android.gms.tasks.Task
import com.samsung.sree.R
import com.samsung.sree.db.UnlockType
import com.samsung.sree.db.WatchFacePack
import com.samsung.sree.store.presentation.ui.StoreProductDetailsActivity
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity
import com.stripe.android.link.LinkActivity
import com.stripe.android.paymentelement.embedded.manage.ManageActivity
import com.stripe.android.paymentsheet.PaymentOptionsActivity
import com.stripe.android.paymentsheet.PaymentSheetActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import op.PaymentViewModel
import watch.WatchFaceModel
import watch.WatchFacePackModel
import java.io.Closeable

/**
 * One collector whose behaviour is picked by kind; delegate and host are cast to the types that
 * kind expects, so a mismatched pairing fails with ClassCastException on the first emitted value.
 */
class CollectorDispatcher(
    val kind: Int,
    val delegate: Any?,
    val host: Any?,
) : FlowCollector<Any?> {

    constructor(started: Ref.BooleanRef, downstream: FlowCollector<Any?>) : this(8, downstream, started)

    constructor(result: Ref.ObjectRef<Any?>, predicate: suspend (Any?) -> Boolean) : this(6, predicate, result)

    /**
     * Sends [SharingCommand.START] once, when the subscriber count first becomes positive.
     */
    suspend fun emitStartState(value: Int) {
        // Zero or negative counts never emit. The flag is set before emitting, so START goes out
        // at most once, even if that emit throws.
        if (value > 0) {
            host as Ref.BooleanRef
            if (!host.element) {
                host.element = true
                @Suppress("UNCHECKED_CAST")
                delegate as FlowCollector<Any?>
                delegate.emit(SharingCommand.START)
            }
        }
    }

    suspend fun finishWithLinkResult(result: gm.v_2) {
        delegate as rq.r
        delegate.b()
        host as LinkActivity
        // The result is set before finish() so the launching caller receives it together with the
        // extra under this key.
        host.setResult(
            73563,
            Intent().putExtras(bundleOf("com.stripe.android.link.LinkActivityContract.extra_result" to result))
        )
        host.finish()
    }

    suspend fun finishWithPaymentResult(result: ro.q0_2) {
        delegate as PaymentOptionsActivity
        val options = bundleOf("extra_activity_result" to result)
        val resultIntent = Intent().putExtras(options)
        // The result code comes from the result itself, not a fixed value.
        delegate.setResult(result.b, resultIntent)
        host as rq.r
        host.b()
        (delegate.q().n.f.value as Iterable<*>).forEach { item -> if (item is Closeable) item.close() }
        delegate.finish()
    }

    suspend fun finishWithPaymentSheetResult(result: ro.n4_2) {
        delegate as PaymentSheetActivity
        delegate.s(result)
        host as rq.r
        host.b()
        (delegate.q().n.f.value as Iterable<*>).forEach { item -> if (item is Closeable) item.close() }
        delegate.finish()
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val transform = host as (Any?) -> Any?
                (delegate as FlowCollector<Any?>).emit(transform(value))
            }
            1 -> {
                // A null task is ignored, and "has_launched" is not recorded.
                val task = value as Task<*>?
                if (task != null) {
                    (delegate as ActivityResultLauncher<Task<*>>).launch(task)
                    val viewModel = (host as GooglePayLauncherActivity).r()
                    viewModel.i.set("has_launched", true)
                    viewModel.n.b(null)
                }
            }
            2 -> {
                // A null value counts as false.
                val paymentCompleted = (value as Boolean?) == true
                val activity = delegate as ManageActivity
                ManageActivity.r(activity, paymentCompleted)
                activity.finish()
                (host as MutableState<Boolean>).value = true
            }
            3 -> finishWithLinkResult(value as gm.v_2)
            4 -> {
                val state = value as gm.f
                val observer = host as hm.z_2
                // Animation is skipped only when the state is LoggedOut and observer.b.y is true.
                val finishAnimation = state.c != gm.e_2.LoggedOut || !observer.b.y
                val downstream = delegate as FlowCollector<Any?>
                downstream.emit(observer.f(state.b, finishAnimation))
            }
            5 -> {
                // Remembers the exception thrown downstream before rethrowing it.
                try {
                    (delegate as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    (host as Ref.ObjectRef<Throwable?>).element = e
                    // Rethrown so the flow still fails; the host ref only keeps a copy of the
                    // cause.
                    throw e
                }
            }
            6 -> {
                val predicate = delegate as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (host as Ref.ObjectRef<Any?>).element = value
                    // Aborts collection at the first value the predicate accepts, after storing it
                    // in the host ref. Passing this lets the catcher tell its own abort apart from
                    // another collector's.
                    throw kv.a_2(this)
                }
            }
            // Behaves exactly like kind 6.
            7 -> {
                val predicate = delegate as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (host as Ref.ObjectRef<Any?>).element = value
                    throw kv.a_2(this)
                }
            }
            // A null or non-numeric value throws here.
            8 -> emitStartState((value as Number).toInt())
            9 -> {
                // The value is checked only for being a non-null Boolean and is otherwise unused.
                value as Boolean
                val viewModel = delegate as PaymentViewModel
                val config = ((host as PaymentHost).stateSource.provider.invoke() as InitStripeState).config
                viewModel.configHandler.update(config, true)
            }
            10 -> finishWithPaymentResult(value as ro.q0_2)
            11 -> finishWithPaymentSheetResult(value as ro.n4_2)
            12 -> {
                // An empty list emits an empty list, and the host cast is then never reached.
                val models = (value as List<WatchFacePack>).map { pack ->
                    host as WatchFaceMapper
                    val downloadedWatchfaces = pack.watchfaces.map {
                        WatchFaceModel(
                            id = it.id,
                            name = it.name,
                            iconUrl = it.iconUrl,
                            isLocked = it.isLocked,
                            unlockAction = it.unlockAction,
                            isSoldOut = it.isSoldOut
                        )
                    }
                    WatchFacePackModel(pack.packId, pack.title, pack.storeUrl, downloadedWatchfaces)
                }
                (delegate as FlowCollector<Any?>).emit(models)
            }
            13 -> {
                (delegate as Ref.ObjectRef<String?>).element = value as String?
                (host as DonationConfig).selectedAmount
            }
            14 -> {
                val details = value as StoreProductData
                val items = details.product.previewImages
                val adapter = delegate as PreviewPagerAdapter
                adapter.items = items
                // The count is recomputed from the new items before notifying, so the pager never
                // sees the old count with the new items.
                adapter.repeatCount = adapter.pageCount()
                adapter.notifyDataSetChanged()
                val activity = host as StoreProductDetailsActivity
                val action = activity.actionButton!!
                val product = details.product
                val unlockType = activity.unlockType
                val unlockOptions = details.actions
                // Owned wins over sold out; only unowned, not-sold-out products look up an unlock.
                if (product.owned) {
                    action.isEnabled = true
                    action.text = activity.getString(R.string.manage)
                    action.setOnClickListener(DebouncedClickListener(ActionClickListener2(27, activity, details)))
                } else if (product.soldOut) {
                    action.isEnabled = false
                    action.setText(R.string.sold_out)
                } else {
                    action.isEnabled = true
                    val unlock: UnlockActions? =
                        (activity.storeRepository as StoreRepository).findUnlockAction(unlockOptions, unlockType)
                    if (unlock != null) {
                        val hideAds = (activity.adsRepository as AdsRepositoryImpl).shouldHideAds()
                        val type = unlock.type
                        // When ads are hidden, a watch-ads unlock hides the button instead of
                        // offering it.
                        if (!hideAds || type != UnlockType.WATCH_ADS) {
                            // Any unlock type not listed here throws.
                            val label = when (type) {
                                UnlockType.FREEBIE -> action.context.getString(R.string.get_it)
                                UnlockType.DIRECT_DONATION -> {
                                    val format = action.context.getString(R.string.donate_amount)
                                    // Falls back to 0 when there are no prices or that call yields
                                    // null.
                                    val amount = unlock.pricePoints?.let { it.firstOrNull() as Int? } ?: 0
                                    String.format(format, CurrencyFormats.format(amount.toDouble(), unlock.currency))
                                }
                                UnlockType.WATCH_ADS -> action.context.getString(R.string.watch_ads)
                                UnlockType.SUBSCRIPTION -> action.context.getString(R.string.subscribe_button)
                                else -> throw hd_2(false)
                            }
                            action.text = label
                            action.setOnClickListener(DebouncedClickListener(ActionClickListener2(28, unlock, activity)))
                        } else {
                            action.visibility = View.GONE
                        }
                    } else {
                        action.visibility = View.GONE
                    }
                }
                // Looked up again, independently of the branch above, to choose the badge.
                val unlock: UnlockActions? =
                    (activity.storeRepository as StoreRepository).findUnlockAction(unlockOptions, unlockType)
                val infoImage = activity.infoImage!!
                val owned = product.owned
                // Badge order: owned shows the owned icon; a non-zero first price hides it;
                // otherwise the info icon shows unless the unlock is watch-ads. No unlock at all
                // also shows the info icon.
                if (owned) {
                    infoImage.visibility = View.VISIBLE
                    infoImage.setImageDrawable(
                        if (AppUtils.isDarkTheme(infoImage.context))
                            AppCompatResources.getDrawable(infoImage.context, R.drawable.ic_owned_dark)
                        else
                            AppCompatResources.getDrawable(infoImage.context, R.drawable.ic_owned_light)
                    )
                } else if (!unlock?.pricePoints.isNullOrEmpty() && unlock?.pricePoints!![0] != 0) {
                    // Paid items show no info badge.
                    infoImage.visibility = View.GONE
                } else if (unlock?.type != UnlockType.WATCH_ADS) {
                    infoImage.visibility = View.VISIBLE
                    infoImage.setImageResource(AppUtils.infoIconRes())
                } else {
                    infoImage.visibility = View.GONE
                }
                val isWatchFace = product.rewardType == WallpaperFilter.WATCHFACE
                // The second button appears only for owned watch faces.
                if (owned && isWatchFace) {
                    val action2 = activity.action2Button!!
                    action2.visibility = View.VISIBLE
                    action2.setOnClickListener(DebouncedClickListener(SupportButtonClickListener(action2, 1)))
                } else {
                    activity.action2Button!!.visibility = View.GONE
                }
            }
            else -> {
                val input = value as FormInput
                val formState = (host as SignUpViewModel).form.state.value as FormState
                // When validation is not required, every input emits true.
                val valid = if (formState.validationRequired) input.isValid() else true
                (delegate as FlowCollector<Any?>).emit(valid)
            }
        }
    }
}
