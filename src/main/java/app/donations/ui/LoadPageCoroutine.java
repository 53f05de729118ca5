package app.donations.ui;

import androidx.lifecycle.ViewModelKt;

import app.payment5.DonationViewModel3;
import app.payment5.LoadPricesCoroutine;

public final class LoadPageCoroutine extends cs.i implements ms.m_2 {
    public final String name;
    public final String page;
    public final DonationViewModel3 viewModel;
    public final ms.a_2 onStart;

    public LoadPageCoroutine(ms.a_2 onStart, DonationViewModel3 donationViewModel3, String name, String page, as.d continuation) {
        super(2, continuation);
        this.onStart = onStart;
        this.viewModel = donationViewModel3;
        this.name = name;
        this.page = page;
    }

    @Override
    public final as.d create(Object value, as.d continuation) {
        return new LoadPageCoroutine(this.onStart, this.viewModel, this.name, this.page, continuation);
    }

    @Override
    public final Object invoke(Object scopeObj, Object continuationObj) {
        as.d continuation = (as.d) continuationObj;
        LoadPageCoroutine loadPageCarouselCoroutine = new LoadPageCoroutine(this.onStart, this.viewModel, this.name, this.page, continuation);
        gv.a0_2 scope = (gv.a0_2) scopeObj;
        wr.c0_2 unit = wr.c0_2.a;
        loadPageCarouselCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        bs.a_2 coroutineSuspended = bs.a_2.COROUTINE_SUSPENDED;
        g6.b_2.J(result);
        // Order matters here. onStart runs first, then the donation type is set, and only after
        // that is the price load for this page handed to the view model scope.
        this.onStart.invoke();
        this.viewModel.setDonationType(this.name);
        gv.d0_2.E(ViewModelKt.getViewModelScope(this.viewModel), null, null, new LoadPricesCoroutine(this.viewModel, this.page, null), 3);
        return wr.c0_2.a;
    }
}
