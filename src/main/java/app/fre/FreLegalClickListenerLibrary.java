/*
 * Left out of the build (README): the click kind 2 that R8 merged into app.fre.FreLegalClickListener from PayPal's native
 * auth screen under a renamed name; no app file builds that kind.
 */
package app.fre;

import android.view.View;

import com.paypal.pyplcheckout.ui.feature.auth.NativeAuthParentFragment;

final class FreLegalClickListenerLibrary {
    static void onClick(View view) {
                NativeAuthParentFragment.k(view);
    }
}
