/*
 * Drives WebviewActivity's progress bar and web view visibility through page start and finish, and
 * routes load errors to WebviewActivity.showError. GET requests to the backend origin, built from
 * the SERVER_ENV and SERVER_API preferences, are refetched with OkHttp when any header from
 * activity.buildHeaders() is missing. The refetch adds those headers and hands the result back to
 * the WebView.
 */
package app.ui2

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.samsung.sree.ui.WebviewActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import app.di.PrefKey

class WebviewActivityClient(val activity: WebviewActivity) :
    WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        activity.progress.progress = 100
        activity.progress.visibility = View.INVISIBLE
        // A page that finishes after hasError is set stays GONE rather than showing partial
        // content.
        val newVisibility = if (!activity.hasError) View.VISIBLE else View.GONE
        activity.webView.visibility = newVisibility

        // Auto focus on UI
        if (activity.webView.visibility == View.VISIBLE)
            // A focus event moves accessibility services onto the loaded content.
            activity.webView.sendAccessibilityEvent(
                AccessibilityEvent.TYPE_VIEW_FOCUSED
            )
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
        activity.progress.visibility = View.VISIBLE
        activity.progress.progress = 0
    }

    @SuppressLint("NewApi")
    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        val failingUrl = request.url.toString()
        // Only failures of the URL currently shown count. For example, a page X whose image Y
        // fails reports request URL Y, which differs from X, so the error is ignored.
        if (TextUtils.equals(view.url, failingUrl))
            WebviewActivity.showError(activity)
    }

    @SuppressLint("NewApi")
    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        val failingUrl = request.url.toString()
        if (TextUtils.equals(view.url, failingUrl))
            WebviewActivity.showError(activity)
    }

    override fun onReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError
    ) {
        // Any SSL error shows the error screen, whatever resource triggered it.
        WebviewActivity.showError(activity)
    }

    @SuppressLint("NewApi")
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // A null request goes straight to the default handling.
        request ?: return super.shouldInterceptRequest(view, request as WebResourceRequest?)
        val url = request.url
        val originUrl = Uri.parse(
            "https://" + PrefKey.SERVER_ENV.getString() + ".backend.example/api/" +
                    PrefKey.SERVER_API.getString() + "/"
        )
        // Only scheme and authority are compared, so any path on the backend host qualifies, with
        // SERVER_ENV as the leading host label.
        if (originUrl.authority != url.authority || originUrl.scheme != url.scheme) {
            return super.shouldInterceptRequest(view, request)
        }
        // WebResourceRequest exposes no request body, so only GET can be replayed here.
        if (!request.method.equals("GET", ignoreCase = true))
            return super.shouldInterceptRequest(view, request)
        val headers = request.requestHeaders
        val headersToInject = activity.buildHeaders()
        // Only intercept when at least one of our headers is missing
        if (headersToInject.keys.none { !headers.containsKey(it) })
            return super.shouldInterceptRequest(view, request)
        // Injected values replace any existing values under the same header names.
        headers.putAll(headersToInject)
        // Not found. Inject our headers.
        var response: WebResourceResponse? = null
        try {
            // execute is synchronous, which works because WebView calls shouldInterceptRequest on
            // a background thread.
            val client = OkHttpClient()
            val req = Request.Builder().url(url.toString())
            headers.forEach { req.addHeader(it.key, it.value) }
            val resp = client.newCall(req.build()).execute()
            val type = resp.body?.contentType()
            // The content type splits into a MIME string and a charset. A blank reason phrase,
            // common over HTTP/2, is replaced by the code because WebResourceResponse rejects an
            // empty one. Multi-valued headers are joined with ", ".
            response = WebResourceResponse(
                type?.let { "${it.type}/${it.subtype}" },
                type?.charset()?.name(),
                resp.code,
                resp.message.ifBlank { resp.code.toString() },
                resp.headers.toMultimap().mapValues { it.value.joinToString(", ") },
                resp.body?.byteStream()
            )
        } catch (_: Exception) {
        }
        // Any exception leaves response null, which makes the WebView load the request itself
        // without the injected headers.
        return response
    }
}
