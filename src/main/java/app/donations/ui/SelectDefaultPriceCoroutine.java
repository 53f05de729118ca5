/*
 * Coroutine body that reads the slider's float value, truncates it to a list index and stores that
 * price's id in selectedPriceId. It runs to completion without suspending.
 */
package app.donations.ui;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import com.samsung.sree.donations.data.remote.Price;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.List;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

public final class SelectDefaultPriceCoroutine extends SuspendLambda implements Function2 {
    public final List prices;
    public final MutableFloatState sliderState;
    public final MutableState selectedPriceId;

    public SelectDefaultPriceCoroutine(List prices, MutableFloatState sliderState, MutableState selectedPriceId, Continuation continuation) {
        super(2, continuation);
        this.prices = prices;
        this.sliderState = sliderState;
        this.selectedPriceId = selectedPriceId;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        MutableFloatState sliderState = this.sliderState;
        MutableState selectedPriceId = this.selectedPriceId;
        // Each start gets a fresh instance carrying the same list and state holders; the scope
        // value is not kept.
        return new SelectDefaultPriceCoroutine(this.prices, sliderState, selectedPriceId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SelectDefaultPriceCoroutine coroutine = (SelectDefaultPriceCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend never suspends, so its return value is ignored and Unit is returned.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        // The cast truncates toward zero: a slider at 2.7 selects index 2. The value must lie
        // between 0 and prices.size() - 1, or get throws IndexOutOfBoundsException.
        int index = (int) this.sliderState.getFloatValue();
        Price price = (Price) this.prices.get(index);
        this.selectedPriceId.setValue(price.getId());
        return Unit.INSTANCE;
    }
}
