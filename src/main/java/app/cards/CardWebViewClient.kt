package app.cards

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.link.LinkOpener
import com.samsung.sree.cards.CardPostWeb

/** The web post card's page: its links open as the app's other links do, and a loaded page is shown after the card's delay. */
class CardWebViewClient(private val card: CardPostWeb, private val context: Context) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        LinkOpener.openUrl(context, request.url.toString())
        return true
    }

    override fun onPageFinished(view: WebView, url: String?) {
        card.handler.removeCallbacks(card.refreshTask)
        card.handler.postDelayed(card.refreshTask, card.delay)
    }
}
