/*
 * Suspend lambda that converts a StripeIntentResult into a PaymentFlow outcome. invokeSuspend
 * takes the numeric outcome from event.b, or derives one from the intent's status and next action
 * when it is 0. It then maps 1 to a SucceededIntentLambda, 2 to a failed ErrorOutcome, 3 to
 * IntentOutcome.NO_ACTION, 4 to a time-out ErrorOutcome and anything else to an unknown-error
 * ErrorOutcome. The chosen outcome and event.f() are passed to PaymentFlow.handleOutcome$default.
 */
package app.payment.flow;

import kotlin.NoWhenBranchMatchedException;
import com.stripe.android.model.StripeIntent;

import dk.p0_2;
import com.stripe.android.StripeIntentResult;

import errors.IntentException;

import com.stripe.android.model.PaymentMethod;

import helpers.StringOutlines;

import java.util.List;

public final class IntentOutcomeLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PaymentFlow owner;
    public final StripeIntentResult event;

    public IntentOutcomeLambda(PaymentFlow paymentFlow, StripeIntentResult intentResult, kotlin.coroutines.Continuation continuation) {
        this.owner = paymentFlow;
        this.event = intentResult;
        super(2, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new IntentOutcomeLambda(this.owner, this.event, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        IntentOutcomeLambda intentOutcomeLambda = (IntentOutcomeLambda) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        intentOutcomeLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stays 0 when no status branch assigns it, which later selects the unknown-error outcome.
        int derivedOutcome = 0;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        List intentStates = PaymentFlow.intentStates;
        PaymentFlow paymentFlow = this.owner;
        StripeIntentResult event = this.event;
        StripeIntent intent = event.f();
        int outcome = event.b;
        // Without a given outcome, derive it from the intent's status and next action
        if (outcome == 0) {
            StripeIntent.Status status = intent.getStatus();
            // Switch key used when the next action type is null, so case -1 sends it to the
            // no-action result.
            int missingType = -1;
            // break noAction jumps to derivedOutcome = 3, a plain break out of the status switch
            // reaches derivedOutcome = 1, and break resolved skips both and keeps the current
            // value, which is 0 unless set.
            resolved: {
                noAction: {
                    // A null status maps to -1, which hits default and leaves the outcome at 0.
                    switch (status == null ? -1
                            : p0_2.$SwitchMap$com$stripe$android$model$StripeIntent$Status[status.ordinal()]) {
                        case 1:
                            {
                                // For status case 1, a null intent.h() gives outcome 2 without
                                // looking at the next action.
                                if (intent.h() == null) {
                                    derivedOutcome = 2;
                                    break resolved;
                                }
                                StripeIntent.NextActionType type = event.f().getNextActionType();
                                // Next action cases -1 through 8 give 3. Cases 9 to 15 break only
                                // this inner switch, and the break after it then leaves the status
                                // switch, giving 1. Any other value throws
                                // NoWhenBranchMatchedException.
                                switch (type != null
                                        ? p0_2.$SwitchMap$com$stripe$android$model$StripeIntent$NextActionType[type.ordinal()]
                                        : missingType) {
                                    case -1:
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                        break noAction;
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 13:
                                    case 14:
                                    case 15:
                                        break;
                                    default:
                                        throw new NoWhenBranchMatchedException();
                                }
                                break;
                            }
                        case 2:
                            break noAction;
                        case 3:
                            derivedOutcome = 2;
                            break resolved;
                        // Status cases 4 to 6 give outcome 1.
                        case 4:
                        case 5:
                        case 6:
                            break;
                        // Status case 7 gives 1 only when the payment method and its type are
                        // present and the type has delayed settlement; otherwise break resolved
                        // leaves 0.
                        case 7:
                            {
                                PaymentMethod paymentMethod = event.f().getPaymentMethod();
                                if (paymentMethod != null) {
                                    PaymentMethod.Type methodType = paymentMethod.type;
                                    if (methodType != null && methodType.hasDelayedSettlement()) {
                                        break;
                                    }
                                }
                                break resolved;
                            }
                        default:
                            break resolved;
                    }
                    derivedOutcome = 1;
                    break resolved;
                }
                derivedOutcome = 3;
            }
            outcome = derivedOutcome;
        }
        // Example: event.b is 0 and status hits case 3, so derived 2 selects ErrorOutcome with
        // IntentException(event.e(), "failedIntentOutcomeError"). With event.b 4, no derivation
        // runs and the time-out message goes through StringOutlines.withDetail with event.e().
        PaymentFlow.handleOutcome$default(paymentFlow,
                outcome != 1
                ? outcome != 2
                ? outcome != 3
                ? outcome != 4
                ? new ErrorOutcome(new IntentException(StringOutlines.withDetail("Payment fails due to unknown error. \n", event.e()), "unknownIntentOutcomeError"))
                : new ErrorOutcome(new IntentException(StringOutlines.withDetail("Payment fails due to time out. \n", event.e()), "timedOutIntentOutcomeError"))
                : IntentOutcome.NO_ACTION : new ErrorOutcome(new IntentException(event.e(), "failedIntentOutcomeError")) : new SucceededIntentLambda(event.f()), event.f(), null, 4);
        return kotlin.Unit.INSTANCE;
    }
}
