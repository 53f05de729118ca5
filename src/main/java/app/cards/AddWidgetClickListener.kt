/*
 * Handles a tap on a card's add-widget button: it reports the click through the card's binder and
 * the analytics manager, then asks the home screen launcher to pin the small home screen widget.
 * The context comes from the card view each time a click arrives.
 */
package app.cards

import android.appwidget.AppWidgetManager
import android.view.View
import analytics.AnalyticsManager
import com.samsung.sree.analytics.Event
import com.samsung.sree.appwidget.domain.receivers.SmallHomeScreenWidget
import com.samsung.sree.cards.CardBaseWide

class AddWidgetClickListener(
    private val presenter: FeedCardBinder,
    private val cardView: CardBaseWide,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Both branches run the same steps, so 0 and every other type value report the click and
        // request the pin alike.
        when (type) {
            0 -> {
                run {
                    val context = cardView.context
                    // The click is reported twice: once through the binder with the "add_widget"
                    // tag, once as a named analytics event.
                    presenter.sendClickAnalytics("add_widget", null)
                    AnalyticsManager.logEvent(Event.CARD_ADD_WIDGET_BUTTON_CLICKED, null)
                    val appWidgetManager = AppWidgetManager.getInstance(context)
                    val myProvider = android.content.ComponentName(
                        context,
                        SmallHomeScreenWidget::class.java
                    )
                    // No extras and no success callback are passed, so nothing here learns whether
                    // the widget was placed; on a launcher that cannot pin widgets the call
                    // returns false and the result is not used.
                    appWidgetManager.requestPinAppWidget(myProvider, null, null)
                }
            }
            else -> run {
                val context = cardView.context
                presenter.sendClickAnalytics("add_widget", null)
                AnalyticsManager.logEvent(Event.CARD_ADD_WIDGET_BUTTON_CLICKED, null)
                val appWidgetManager = AppWidgetManager.getInstance(context)
                val myProvider = android.content.ComponentName(
                    context,
                    SmallHomeScreenWidget::class.java
                )
                appWidgetManager.requestPinAppWidget(myProvider, null, null)
            }
        }
    }
}
