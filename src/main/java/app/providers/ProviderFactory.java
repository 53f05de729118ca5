/*
 * Supplies many unrelated injected values from one Factory class: the int kind fixed at
 * construction picks a branch in get, and that branch runs again on every call. Branches hand back
 * coroutine dispatchers, main-dispatcher scopes, Boolean flags, one-string sets, a reporter mode,
 * getInstance results or newly built objects. Several kinds share the same result.
 */
package app.providers;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.stripe.android.paymentsheet.analytics.EventReporter$Mode;

import gm.b2_2;
import gm.h2_2;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.Dispatchers;

import kotlin.collections.SetsKt;

public final class ProviderFactory implements dagger.internal.Factory {
    /**
     * Branch selector for get; it is final, so one instance keeps producing the same kind of
     * value.
     */
    public final int kind;

    public ProviderFactory(int kind) {
        this.kind = kind;
    }

    public ProviderFactory(Object owner, int kind) {
        this.kind = kind;
    }

    // Each kind supplies one provided value; provided instances are checked for null before returning.
    @Override
    public Object get() {
        // Kinds 0 and 24 give the IO dispatcher and kinds 6 and 10 the main dispatcher. Kinds 2,
        // 14, 22 and 25 and the default branch all give jl.c.b. The default also catches kind 29
        // and any negative or larger kind.
        switch (kind) {
            case 0: {
                kotlinx.coroutines.CoroutineDispatcher dispatcherHolder = kotlinx.coroutines.Dispatchers.getDefault();
                kotlinx.coroutines.CoroutineDispatcher ioDispatcher = kotlinx.coroutines.Dispatchers.getIO();
                com.bumptech.glide.d.d(ioDispatcher);
                return ioDispatcher;
            }
            // Kind 1 is the only branch returning Boolean.TRUE; kinds 3, 15, 19, 20, 21, 23 and 28
            // return Boolean.FALSE.
            case 1:
                return Boolean.TRUE;
            case 2: {
                jl.c value = jl.c.b;
                com.bumptech.glide.d.d(value);
                return value;
            }
            case 3:
                return Boolean.FALSE;
            case 4: {
                EventReporter$Mode mode;
                mode = EventReporter$Mode.Embedded;
                com.bumptech.glide.d.d(mode);
                return mode;
            }
            // Kinds 5 and 27 each give a one-element set of a string: EmbeddedPaymentElement here,
            // CustomerSheet for kind 27.
            case 5:
                return SetsKt.setOf("EmbeddedPaymentElement");
            case 6: {
                kotlinx.coroutines.CoroutineDispatcher dispatcherHolder2 = kotlinx.coroutines.Dispatchers.getDefault();
                kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
                com.bumptech.glide.d.d(mainDispatcher);
                return mainDispatcher;
            }
            case 7: {
                bb.a_2 e = bb.a_2.e();
                com.bumptech.glide.d.d(e);
                return e;
            }
            case 8: {
                // Kinds 8 and 9 defer to the getInstance accessors rather than constructing
                // anything here.
                RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                com.bumptech.glide.d.d(remoteConfigManager);
                return remoteConfigManager;
            }
            case 9: {
                SessionManager sessionManager = SessionManager.getInstance();
                com.bumptech.glide.d.d(sessionManager);
                return sessionManager;
            }
            case 10: {
                kotlinx.coroutines.CoroutineDispatcher dispatcherHolder3 = kotlinx.coroutines.Dispatchers.getDefault();
                kotlinx.coroutines.MainCoroutineDispatcher cVar = kotlinx.coroutines.Dispatchers.getMain();
                com.bumptech.glide.d.d(cVar);
                return cVar;
            }
            // Kinds 11, 12, 13, 16, 17 and 18 build a new object on every get, so callers should
            // not rely on identity across calls.
            case 11:
                return new co.n0_2();
            case 12: {
                kotlinx.coroutines.CoroutineDispatcher dispatcherHolder4 = kotlinx.coroutines.Dispatchers.getDefault();
                // CoroutineScope adds its own Job when the context lacks one, so each call gives
                // an independent scope on the main dispatcher that nothing here cancels.
                return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain());
            }
            case 13: {
                kotlinx.coroutines.CoroutineDispatcher dispatcherHolder5 = kotlinx.coroutines.Dispatchers.getDefault();
                return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain());
            }
            case 14: {
                jl.c value2 = jl.c.b;
                com.bumptech.glide.d.d(value2);
                return value2;
            }
            case 15:
                return Boolean.FALSE;
            case 16:
                return new gl.d0_2();
            case 17: {
                b2_2 value = new b2_2();
                value.a = true;
                return value;
            }
            case 18:
                return new h2_2();
            case 19:
                return Boolean.FALSE;
            case 20:
                return Boolean.FALSE;
            case 21:
                return Boolean.FALSE;
            case 22: {
                jl.c value3 = jl.c.b;
                com.bumptech.glide.d.d(value3);
                return value3;
            }
            case 23:
                return Boolean.FALSE;
            case 24: {
                kotlinx.coroutines.CoroutineDispatcher dispatcherHolder6 = kotlinx.coroutines.Dispatchers.getDefault();
                kotlinx.coroutines.CoroutineDispatcher ioDispatcher2 = kotlinx.coroutines.Dispatchers.getIO();
                com.bumptech.glide.d.d(ioDispatcher2);
                return ioDispatcher2;
            }
            case 25: {
                jl.c value4 = jl.c.b;
                com.bumptech.glide.d.d(value4);
                return value4;
            }
            case 26: {
                nl.b_2.d.get();
                return Boolean.FALSE.booleanValue() ? yk.d.a : yk.d.b;
            }
            case 27:
                return SetsKt.setOf("CustomerSheet");
            case 28:
                return Boolean.FALSE;
            default: {
                jl.c value5 = jl.c.b;
                com.bumptech.glide.d.d(value5);
                return value5;
            }
        }
    }
}
