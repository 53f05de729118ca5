package app.paymentsheet;

import android.content.Context;

import app.form.i0_2;

import com.stripe.android.paymentsheet.analytics.EventReporter$Mode;

/**
 * Builds a new f on every get(); nothing is cached between calls.
 */
public final class PaymentSheetFactory implements tr.d {
    public final tr.i analyticsProvider;
    public final tr.i configProvider;
    public final tr.i contextProvider;
    public final tr.i dispatcherProvider;
    public final i0_2 linkProvider;
    public final tr.i keysProvider;
    public final tr.i modeProvider;
    public final tr.i statusProvider;
    public final tr.i storeProvider;
    public final tr.d workProvider;

    /**
     * Parameter order differs from field order: factory comes seventh, between iVar6 and iVar7.
     */
    public PaymentSheetFactory(tr.i iVar, tr.i iVar2, tr.i iVar3, tr.i iVar4, tr.i iVar5, tr.i iVar6, tr.d factory, tr.i iVar7, i0_2 linkProvider, tr.i iVar8) {
        this.contextProvider = iVar;
        this.modeProvider = iVar2;
        this.analyticsProvider = iVar3;
        this.configProvider = iVar4;
        this.keysProvider = iVar5;
        this.storeProvider = iVar6;
        this.workProvider = factory;
        this.dispatcherProvider = iVar7;
        this.linkProvider = linkProvider;
        this.statusProvider = iVar8;
    }

    @Override
    public final Object get() {
        // Most dependencies are resolved now through get(). workProvider and statusProvider are
        // passed as providers, unresolved.
        return new f((Context) this.contextProvider.get(), (EventReporter$Mode) this.modeProvider.get(), (gl.c) this.analyticsProvider.get(), (gl.j) this.configProvider.get(),
            (kn.c) this.keysProvider.get(), (jl.e_2) this.storeProvider.get(),
            this.workProvider, (as.i) this.dispatcherProvider.get(), (jl.m_2) this.linkProvider.get(), this.statusProvider);
    }
}
