package app.ui2;

// Kinds of DispatchingObserver moved here unchanged: 10 and 13, PayPal checkout's country picker and
// transaction details, which R8 merged in from the library's internals under names that no served
// package exposes, and 1, whose target type (NotificationItem) no file has. No app file passes
// these kinds, so these lines stay out of the build (README); DispatchingObserver keeps the app's
// kinds.

import com.paypal.pyplcheckout.domain.debug.TransactionDetails;
import com.paypal.pyplcheckout.ui.feature.address.view.fragment.PYPLCountryPickerFragment;
import com.paypal.pyplcheckout.ui.feature.address.viewmodel.CountryPickerEvent;
import com.paypal.pyplcheckout.ui.feature.transactioninfo.customviews.PYPLTransactionDetailsView;

final class DispatchingObserver_Libraries {
    static void onChanged(int kind, Object target, Object value) {
        switch (kind) {
            case 1:
                Boolean isEnabled = (Boolean) value;
                var ck = (NotificationItem)target;
                ck.settings.setEnabled(isEnabled);
                break;
            case 10:
                PYPLCountryPickerFragment.k((PYPLCountryPickerFragment)
                                target,
                        (CountryPickerEvent) value);
                break;
            case 13:
                var trans = (TransactionDetails) value;
                PYPLTransactionDetailsView.b((PYPLTransactionDetailsView)
                                target,
                        trans);
                break;
        }
    }
}
