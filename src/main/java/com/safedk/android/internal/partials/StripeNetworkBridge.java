/*
 * Wraps WebView page loads so that each load is logged and reported under one fixed network id
 * before it reaches the real WebView. Both overloads run the same steps in the same order: log,
 * look up the network's discovery record, optionally record the URL as a loaded resource, hand the
 * URL to the web-app interface, and finally load it.
 */
package com.safedk.android.internal.partials;

import android.webkit.WebView;

import com.safedk.android.analytics.brandsafety.creatives.AdNetworkConfiguration;
import com.safedk.android.analytics.brandsafety.creatives.AdNetworkDiscovery;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.SafeDKWebAppInterface;
import com.safedk.android.utils.Logger;

import java.util.Map;

public class StripeNetworkBridge {
    /**
     * The WebView must be non-null, because wv.toString() in the log line is called before any
     * load happens.
     */
    public static void webviewLoadUrl(WebView wv, String url) {
        Logger.d("StripeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/StripeNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;)V");
        Logger.d("SafeDKNetwork", "webviewLoadUrl. url: " + url + ", WebView address : " + wv.toString());

        // This one id is passed as both network arguments to CreativeInfoManager.a below.
        final String adNetwork = "com.stripe";

        NetworkBridge.logWebviewLoadURLRequest(adNetwork, wv, url);

        // report the loaded URL as a resource only when the network's configuration asks for it
        AdNetworkDiscovery adNetworkDiscovery = CreativeInfoManager.f(adNetwork);
        // When no discovery record exists, the resource report is skipped but the page still
        // loads.
        if (adNetworkDiscovery != null && adNetworkDiscovery.d().b(AdNetworkConfiguration.USE_WEBVIEW_LOADURL_AS_RESOURCE_LOADED_INDICATION)) {
            CreativeInfoManager.a(url, adNetwork, wv, adNetwork);
        }

        // Runs unconditionally, before the WebView starts loading the URL.
        SafeDKWebAppInterface.a(adNetwork, wv, url);

        //actual bridged webviewLoadUrl
        wv.loadUrl(url);
    }

    /**
     * The headers are forwarded unchanged to the final load; they are never logged or reported.
     */
    public static void webviewLoadUrl(WebView wv, String url, Map<String, String> additionalHttpHeaders) {
        Logger.d("StripeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/StripeNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;Ljava/util/Map;)V");
        Logger.d("SafeDKNetwork", "webviewLoadUrl. url: " + url + ", WebView address : " + wv.toString());

        final String adNetwork = "com.stripe";

        NetworkBridge.logWebviewLoadURLRequest(adNetwork, wv, url);

        // report the loaded URL as a resource only when the network's configuration asks for it
        AdNetworkDiscovery adNetworkDiscovery = CreativeInfoManager.f(adNetwork);
        if (adNetworkDiscovery != null && adNetworkDiscovery.d().b(AdNetworkConfiguration.USE_WEBVIEW_LOADURL_AS_RESOURCE_LOADED_INDICATION)) {
            CreativeInfoManager.a(url, adNetwork, wv, adNetwork);
        }

        SafeDKWebAppInterface.a(adNetwork, wv, url);

        //actual bridged webviewLoadUrl
        wv.loadUrl(url, additionalHttpHeaders);
    }


}
