/*
 * Supplies a value on demand for an IntentConfirmationChallengeActivity, chosen by kind: kind 0
 * returns the activity's g field as it is at call time, and any other kind builds a
 * CardWebViewClient.
 */
package app.core3;

import com.stripe.android.challenge.confirmation.IntentConfirmationChallengeActivity;

import kotlin.jvm.functions.Function0;
import app.cards.CardWebViewClient;

public final class ActivityArgsSupplier implements Function0 {
    public final int kind;
    public final IntentConfirmationChallengeActivity activity;

    public ActivityArgsSupplier(IntentConfirmationChallengeActivity intentConfirmationChallengeActivity, int i) {
        this.kind = i;
        this.activity = intentConfirmationChallengeActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.g;
            default:
                // Nothing is cached, so every call on a non-zero kind returns a distinct new
                // client.
                return new CardWebViewClient(new com.samsung.android.sdk.samsungpay.v2.payment.AppCallbacks(this.activity, 17));
        }
    }
}
