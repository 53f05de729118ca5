package app.cards

import android.view.View

import com.chartboost.sdk.impl.vl_2
import com.google.android.material.appbar.model.AppBarModel
import com.google.android.material.appbar.model.ButtonModel
import com.google.android.material.appbar.model.view.SuggestAppBarView

import callbacks.ActionCallback2

/**
 * The kinds of TargetExtraClickListener that no file builds (22 and 23, One UI's suggest app bar; the default, an ad SDK's
 * notice binder), moved here unchanged; their classes are not in the tree, so this file stays out of the build (README).
 */
class TargetExtraClickListener_Libraries(
    @JvmField val action: Int,
    @JvmField val target: Any?,
    @JvmField val extra: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            22 -> SuggestAppBarView.a(target as ButtonModel, extra as SuggestAppBarView, view)
            23 -> SuggestAppBarView.b(target as AppBarModel.OnClickListener, extra as SuggestAppBarView, view)
            else -> {
                val updateNoticeCardBinder = target as vl_2
                val actionCallback2 = extra as ActionCallback2
                vl_2.a(updateNoticeCardBinder, actionCallback2, view)
            }
        }
    }
}
