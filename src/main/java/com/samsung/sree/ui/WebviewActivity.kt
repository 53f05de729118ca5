/*
 * Shows one of a fixed set of server pages in a WebView, picked from the Content query parameter
 * of the data preview deep link. WebviewLauncher and urlFor build that link from the enum name,
 * and onCreate turns it back with Content.valueOf, so the two sides must agree on names. An
 * unknown link or a missing or unknown Content value finishes the activity. Every page load sends
 * the headers from buildHeaders, and showError swaps the WebView for the error text.
 */
package com.samsung.sree.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.Keep
import app.fre.BackPressHandler
import com.google.android.gms.internal.ads.ProgressChromeClient
import com.samsung.sree.R
import com.samsung.sree.server.ServerUtils
import app.settings.DeviceHelper
import app.features.HeaderView
import app.ui2.WebviewActivityClient
import app.core4.LocaleCurrencySettings
import app.core4.UriUtils
import java.util.HashMap

class WebviewActivity : AppBaseActivity() {

    /**
     * The enum names are written into deep links and parsed back with valueOf, so renaming a
     * constant breaks links built with the old name.
     */
    @Keep
    enum class Content {
        DATA_PREVIEW, AD_PROVIDERS_POLICY, FAQ, FAQ_LB
    }

    lateinit var webView: WebView
    lateinit var progress: ProgressBar
    lateinit var errorView: TextView
    /**
     * Set to true by showError, and never reset in this class.
     */
    var hasError = false
    var toolbarHelper: HeaderView? = null

    private val webViewClient = WebviewActivityClient(this)

    private val webChromeClient = ProgressChromeClient(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gdpr_data_preview)
        applyWindowInsetsListener(window.decorView)
        toolbarHelper = HeaderView(this, "", 4).also { it.restoreState(savedInstanceState) }
        
        // The dimension is reduced by 10 pixels before it is used as the header padding. For
        // example, 24 px becomes 14 px, while a zero dimension leaves the header padding
        // untouched.
        var padding = resources.getDimension(R.dimen.settings_padding).toInt()
        val offset = 10
        if (padding != 0) {
            padding -= offset
            toolbarHelper!!.setHorizontalPadding(padding)
        }
        progress = findViewById(R.id.progress)
        errorView = findViewById(R.id.error)
        webView = findViewById(R.id.webview)
        webView.webViewClient = webViewClient
        webView.webChromeClient = webChromeClient
        webView.settings.javaScriptEnabled = true
        
        val uri = intent.data
        if (UriUtils.isSameUri(DATA_PREVIEW_URI, uri)) {
            // A missing Content parameter gives null, and an unknown name makes valueOf throw, so
            // both end up in the else branch, which finishes the activity.
            val contentName = uri!!.getQueryParameter("Content")
            val content = contentName?.let {
                try {
                    Content.valueOf(it)
                } catch (e: Exception) {
                    null
                }
            }
            when (content) {
                Content.DATA_PREVIEW -> {
                    toolbarHelper?.let { helper ->
                        getString(R.string.grpr_collected_data).let { 
                            helper.setTitle(it); helper.setAccessibilityTitle(it)
                        }
                    } 
                    val pathSegments = listOf("userDetails")
                    // The collected data page is built with buildUri, while the other pages use
                    // buildPageUri.
                    webView.loadUrl(ServerUtils.buildUri(pathSegments).toString(), buildHeaders())
                }
                Content.AD_PROVIDERS_POLICY -> {
                    toolbarHelper?.let { helper ->
                        getString(R.string.settings_ad_partners).let { 
                            helper.setTitle(it); helper.setAccessibilityTitle(it)
                        }
                    } 
                    val pathSegments = listOf("ad_partners")
                    webView.loadUrl(ServerUtils.buildPageUri(pathSegments).toString(), buildHeaders())
                }
                Content.FAQ -> {
                    loadFaq(null)
                }
                Content.FAQ_LB -> {
                    loadFaq("lb")
                }
                else -> finish()
            }
        } else {
            finish()
        }
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 3))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroying the WebView releases its resources once the activity is gone.
        webView.destroy()
        
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == android.R.id.home) {
        finish()
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        toolbarHelper?.saveState(outState)
    }

    /**
     * Sent with every page load: the joined language tags, "true" or "false" for night mode from
     * the uiMode mask, and the tablet flag.
     */
    fun buildHeaders() = HashMap<String, String>().apply {
        put("accept-language", LocaleCurrencySettings.joinLanguageTags())
        put(
            "x-nightmode", ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES).toString()
        )
        put("x-istablet", DeviceHelper.isTablet().toString())
    }

    fun loadFaq(lb: String?) {
        toolbarHelper?.let { helper ->
            getString(R.string.frequently_asked_questions).let { 
                helper.setTitle(it); helper.setAccessibilityTitle(it)
            }
        } 
        // listOfNotNull drops a null argument, so the path is ["faq"] for the plain FAQ and
        // ["faq", "lb"] for FAQ_LB.
        val pathSegments = listOfNotNull("faq", lb)
        webView.loadUrl(ServerUtils.buildPageUri(pathSegments).toString(), buildHeaders())
    }

    companion object {
        val DATA_PREVIEW_URI = UriUtils.buildGlobalGoalsUri("data_preview")

        /** The deep link that opens this screen on [content]. */
        @JvmStatic
        fun urlFor(content: Content): android.net.Uri =
            DATA_PREVIEW_URI.buildUpon().appendQueryParameter("Content", content.name).build()

        /**
         * Hidden rather than gone, the WebView keeps its layout space while the error text is
         * displayed.
         */
        @JvmStatic
        fun showError(activity: WebviewActivity) {
            activity.webView.visibility = View.INVISIBLE
            activity.errorView.visibility = View.VISIBLE
            activity.hasError = true
        }
    }
}

/** Opens [WebviewActivity] on one of its pages. */
object WebviewLauncher {
    @JvmStatic
    fun open(context: android.content.Context, content: WebviewActivity.Content) {
        context.startActivity(UriUtils.buildViewIntent(WebviewActivity.urlFor(content)))
    }
}
