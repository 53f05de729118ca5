/*
 * Forwards events to one of two static handlers on the utilities class, and the constructor used
 * decides which one. The string and the second object captured at construction travel with every
 * event: a web view for one handler, and a return-to-provider operation type for the other.
 */
package com.paypal.pyplcheckout.ui.utils;

import android.webkit.WebView;

import com.paypal.pyplcheckout.common.events.EventListener;
import com.paypal.pyplcheckout.common.events.EventType;
import com.paypal.pyplcheckout.common.events.ResultData;

public final class PYPLCheckoutUtilsEventListener implements EventListener {
    // 0 handles a WebView event, 1 a return-to-provider event
    public final int kind;
    /**
     * Passed unchanged as the string argument to whichever handler kind selects.
     */
    public final String value;
    // Either a WebView or a ReturnToProviderOperationType, depending on kind
    public final Object target;
    public final PYPLCheckoutUtils checkoutUtils;

    /**
     * Sets kind to 1, so every event goes to the return-to-provider handler.
     */
    public PYPLCheckoutUtilsEventListener(PYPLCheckoutUtils pYPLCheckoutUtils, String str, ReturnToProviderOperationType returnToProviderOperationType) {
        this.kind = 1;
        this.checkoutUtils = pYPLCheckoutUtils;
        this.value = str;
        this.target = returnToProviderOperationType;
    }

    /**
     * Sets kind to 0, so every event goes to the web-view handler.
     */
    public PYPLCheckoutUtilsEventListener(String str, WebView webView, PYPLCheckoutUtils pYPLCheckoutUtils) {
        this.kind = 0;
        this.value = str;
        this.target = webView;
        this.checkoutUtils = pYPLCheckoutUtils;
    }

    @Override // com.paypal.pyplcheckout.common.events.EventListener
    public final void onEvent(EventType eventType, ResultData resultData) {
        switch (this.kind) {
            case 0:
                // Kind is final and set only by the constructors, each of which stores a target of
                // the matching type. For objects built through them, the cast of target agrees
                // with the branch taken.
                PYPLCheckoutUtils.onWebViewEvent(this.value, (WebView) this.target, this.checkoutUtils, eventType, resultData);
                return;
            default:
                PYPLCheckoutUtils.onReturnToProviderEvent(this.checkoutUtils, this.value, (ReturnToProviderOperationType) this.target, eventType, resultData);
                return;
        }
    }
}
