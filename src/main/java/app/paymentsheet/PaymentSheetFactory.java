/*
 * Dagger factory that builds a new f on every get call. Most dependencies are resolved from their
 * providers at that moment. The work factory and the status provider are handed over as providers
 * rather than as resolved values.
 */
package app.paymentsheet;

import android.content.Context;

import app.form.i0_2;

import com.stripe.android.paymentsheet.analytics.EventReporter$Mode;

public final class PaymentSheetFactory implements dagger.internal.Factory {
    public final dagger.internal.Provider analyticsProvider;
    public final dagger.internal.Provider configProvider;
    public final dagger.internal.Provider contextProvider;
    public final dagger.internal.Provider dispatcherProvider;
    public final i0_2 linkProvider;
    public final dagger.internal.Provider keysProvider;
    public final dagger.internal.Provider modeProvider;
    public final dagger.internal.Provider statusProvider;
    public final dagger.internal.Provider storeProvider;
    public final dagger.internal.Factory workProvider;

    /**
     * Argument order matters and differs from the field order: context, mode, analytics, config,
     * keys, store, the work factory, dispatcher, link, then status.
     */
    public PaymentSheetFactory(dagger.internal.Provider iVar, dagger.internal.Provider iVar2, dagger.internal.Provider iVar3, dagger.internal.Provider iVar4, dagger.internal.Provider iVar5, dagger.internal.Provider iVar6, dagger.internal.Factory factory, dagger.internal.Provider iVar7, i0_2 linkProvider, dagger.internal.Provider iVar8) {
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
        // Each get asks the providers again, so whether dependencies are shared depends on the
        // providers, not on this factory. Each cast throws ClassCastException if a provider yields
        // the wrong type.
        return new f((Context) this.contextProvider.get(), (EventReporter$Mode) this.modeProvider.get(), (gl.c) this.analyticsProvider.get(), (gl.j) this.configProvider.get(),
            (kn.c) this.keysProvider.get(), (jl.e_2) this.storeProvider.get(),
            this.workProvider, (kotlin.coroutines.CoroutineContext) this.dispatcherProvider.get(), (jl.m_2) this.linkProvider.get(), this.statusProvider);
    }
}
