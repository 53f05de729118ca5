/*
 * Queues a render-process client callback as a Runnable: it captures the client, the WebView and
 * the render-process wrapper, and run() passes all three to one of two adapter methods chosen by
 * kind.
 */
package androidx.webkit.internal;

import android.webkit.WebView;

import androidx.webkit.WebViewRenderProcessClient;

public final class e_2 implements Runnable {
    public final int b;
    public final WebViewRenderProcessClient c;
    public final WebView d;
    public final WebViewRenderProcessImpl e;

    public e_2(WebViewRenderProcessClient client, WebView view, WebViewRenderProcessImpl impl, int kind) {
        this.c = client;
        this.d = view;
        this.e = impl;
        this.b = kind;
    }

    @Override
    public final void run() {
        // Kind 0 leaves the switch and calls adapter method b below, while every other value calls
        // a and returns early.
        switch (this.b) {
            default: {
                WebViewRenderProcessImpl webViewRenderProcessImpl = this.e;
                WebViewRenderProcessClient webViewRenderProcessClient = this.c;
                WebView webView = this.d;
                WebViewRenderProcessClientAdapter.a(webViewRenderProcessClient, webView, webViewRenderProcessImpl);
                return;
            }
            case 0:
        }
        WebViewRenderProcessImpl webViewRenderProcessImpl = this.e;
        WebViewRenderProcessClient webViewRenderProcessClient = this.c;
        WebView webView = this.d;
        WebViewRenderProcessClientAdapter.b(webViewRenderProcessClient, webView, webViewRenderProcessImpl);
    }
}
