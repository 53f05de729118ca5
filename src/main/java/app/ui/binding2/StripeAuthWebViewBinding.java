/*
 * Inflates the Stripe payment authentication web view layout and holds its coordinator root,
 * progress indicator, toolbar, web view and web view container. The static inflate method looks up
 * each child in turn and builds the binding only once all four are found. Otherwise it stops with
 * an error that names the missing view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.samsung.sree.R;
import com.stripe.android.view.PaymentAuthWebView;

public final class StripeAuthWebViewBinding implements ViewBinding {
    public final CircularProgressIndicator progressBar;
    public final CoordinatorLayout root;
    public final Toolbar toolbar;
    public final PaymentAuthWebView webView;
    public final FrameLayout webViewContainer;

    public StripeAuthWebViewBinding(CoordinatorLayout coordinatorLayout, CircularProgressIndicator circularProgressIndicator, Toolbar toolbar, PaymentAuthWebView paymentAuthWebView, FrameLayout frameLayout) {
        this.root = coordinatorLayout;
        this.progressBar = circularProgressIndicator;
        this.toolbar = toolbar;
        this.webView = paymentAuthWebView;
        this.webViewContainer = frameLayout;
    }

    
    public static StripeAuthWebViewBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent with attachToRoot false, so the inflated tree is detached and the
        // caller must add getRoot to a window or parent itself.
        View inflate = layoutInflater.inflate(R.layout.stripe_payment_auth_web_view_activity, null, false);
        // i always holds the id currently being looked up, so the error names the first missing
        // child. For example, if the toolbar lookup returns null, the message ends with the
        // toolbar's resource name and the later lookups are skipped.
        int i = R.id.progress_bar;
        CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(inflate, R.id.progress_bar);
        if (circularProgressIndicator != null) {
            i = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
            if (toolbar != null) {
                i = R.id.web_view;
                PaymentAuthWebView paymentAuthWebView = (PaymentAuthWebView) ViewBindings.findChildViewById(inflate, R.id.web_view);
                if (paymentAuthWebView != null) {
                    i = R.id.web_view_container;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.web_view_container);
                    if (frameLayout != null) {
                        // The root is cast to CoordinatorLayout, so the layout's top element must
                        // be one, or this line throws ClassCastException.
                        return new StripeAuthWebViewBinding((CoordinatorLayout) inflate, circularProgressIndicator, toolbar, paymentAuthWebView, frameLayout);
                    }
                }
            }
        }
        // A missing child raises NullPointerException instead of returning null, so callers never
        // receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
