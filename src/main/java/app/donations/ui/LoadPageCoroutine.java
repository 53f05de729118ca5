/*
 * Coroutine body that sets up a price load. It runs onStart, records name as the donation type on
 * the DonationPriceViewModel, then launches LoadPricesCoroutine with page in the view model's own
 * scope.
 */
package app.donations.ui;

import androidx.lifecycle.ViewModelKt;

import app.payment5.DonationPriceViewModel;
import app.payment5.LoadPricesCoroutine;

public final class LoadPageCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String name;
    public final String page;
    public final DonationPriceViewModel viewModel;
    public final kotlin.jvm.functions.Function0 onStart;

    public LoadPageCoroutine(kotlin.jvm.functions.Function0 onStart, DonationPriceViewModel donationViewModel3, String name, String page, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.onStart = onStart;
        this.viewModel = donationViewModel3;
        this.name = name;
        this.page = page;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new LoadPageCoroutine(this.onStart, this.viewModel, this.name, this.page, continuation);
    }

    @Override
    public final Object invoke(Object scopeObj, Object continuationObj) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) continuationObj;
        // Builds a fresh instance from the four stored values, runs its body once and returns
        // Unit.
        LoadPageCoroutine loadPageCarouselCoroutine = new LoadPageCoroutine(this.onStart, this.viewModel, this.name, this.page, continuation);
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) scopeObj;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        loadPageCarouselCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // The three steps run in this order, so onStart has returned and the donation type is set
        // before the price load is launched.
        this.onStart.invoke();
        this.viewModel.setDonationType(this.name);
        // Launches in viewModelScope instead of the scope this body runs in, so the price load
        // continues after that scope is cancelled and stops only when the view model is cleared.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadPricesCoroutine(this.viewModel, this.page));
        return kotlin.Unit.INSTANCE;
    }
}
