/*
 * Coroutine body that turns on edge-to-edge drawing for a WatchTutorialActivity, with system bar
 * styles chosen by darkMode. create copies the captured activity, flag and colour into a fresh
 * instance, invoke runs it, and invokeSuspend does all the work in one pass without suspending.
 * The status bar and navigation bar styles are built the same way from the one colour value.
 */
package app.ui2;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;

import com.samsung.sree.ui.WatchTutorialActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class EdgeToEdgeStyleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WatchTutorialActivity activity;
    public final boolean darkMode;
    public final int lightEmptyScrim;

    public EdgeToEdgeStyleCoroutine(WatchTutorialActivity watchTutorialActivity, boolean z, int i, Continuation continuation) {
        super(2, continuation);
        this.activity = watchTutorialActivity;
        this.darkMode = z;
        this.lightEmptyScrim = i;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new EdgeToEdgeStyleCoroutine(this.activity, this.darkMode, this.lightEmptyScrim, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((EdgeToEdgeStyleCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        SystemBarStyle dark;
        SystemBarStyle lightScrim;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume result is rethrown before any style is applied.
        kotlin.ResultKt.throwOnFailure(obj);
        int i = this.lightEmptyScrim;
        boolean z = this.darkMode;
        if (!z) {
            // In light mode the one colour is passed as both the scrim and the dark scrim.
            dark = SystemBarStyle.Companion.light(i, i);
        } else {
            dark = SystemBarStyle.Companion.dark(i);
        }
        if (!z) {
            lightScrim = SystemBarStyle.Companion.light(i, i);
        } else {
            lightScrim = SystemBarStyle.Companion.dark(i);
        }
        // EdgeToEdge.enable takes the status bar style first and the navigation bar style second.
        EdgeToEdge.enable(this.activity, dark, lightScrim);
        return Unit.INSTANCE;
    }
}
