/*
 * Forwards each observed string to one of six static methods of a PayPal conversion rate view. The
 * method is picked by an int fixed at construction, so one class can serve as six different
 * observers. The view and the selector are both set once in the constructor and read on every
 * onChanged call.
 */
package app.checkout2;

import androidx.lifecycle.Observer;

import com.paypal.pyplcheckout.ui.feature.conversionrate.customviews.PayPalConversionRateInfoView;

public final /* synthetic */ class ConversionRateObserver implements Observer {
    /**
     * Selects which static method onChanged calls; the switch below reads it and nothing changes
     * it after construction.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ PayPalConversionRateInfoView f$0;

    public /* synthetic */ ConversionRateObserver(PayPalConversionRateInfoView payPalConversionRateInfoView, int i) {
        this.$r8$classId = i;
        this.f$0 = payPalConversionRateInfoView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.$r8$classId;
        PayPalConversionRateInfoView payPalConversionRateInfoView = this.f$0;
        // The value is cast to String before dispatch, so a non-String value throws
        // ClassCastException here, while null passes through to the chosen method.
        String str = (String) obj;
        // Selectors 0 to 4 each pick their own method. Any other value, such as 5, 9 or -1, falls
        // to the default branch and calls e.
        switch (i) {
            case 0:
                PayPalConversionRateInfoView.c(payPalConversionRateInfoView, str);
                return;
            case 1:
                PayPalConversionRateInfoView.b(payPalConversionRateInfoView, str);
                return;
            case 2:
                PayPalConversionRateInfoView.d(payPalConversionRateInfoView, str);
                return;
            case 3:
                PayPalConversionRateInfoView.a(payPalConversionRateInfoView, str);
                return;
            case 4:
                PayPalConversionRateInfoView.f(payPalConversionRateInfoView, str);
                return;
            default:
                PayPalConversionRateInfoView.e(payPalConversionRateInfoView, str);
                return;
        }
    }
}
