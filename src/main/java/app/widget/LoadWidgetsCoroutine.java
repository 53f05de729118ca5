/*
 * Coroutine body run in a CoroutineScope. It replaces the manager's art list with the filtered
 * repository contents and falls back to loadArts when that leaves nothing. create binds a fresh
 * instance to the same manager for each launch. invoke creates one, runs its body once to
 * completion and returns Unit.
 */
package app.widget;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class LoadWidgetsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final WidgetArtManager manager;

    public LoadWidgetsCoroutine(WidgetArtManager widgetArtManager, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.manager = widgetArtManager;
    }

    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        return new LoadWidgetsCoroutine(this.manager, continuation2);
    }

    public final Object invoke(Object obj, Object obj2) {
        LoadWidgetsCoroutine loadWidgetsCoroutine = (LoadWidgetsCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadWidgetsCoroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows straight away if the coroutine was resumed with a failure, before the art list
        // is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        // optimizeReadOnlyList turns an empty or one-element result into a compact read-only list
        // and keeps larger lists as they are.
        List filtered = CollectionsKt.optimizeReadOnlyList(this.manager.filterArts(this.manager.artRepository.getAllArts()));
        WidgetArtManager widgetArtManager = this.manager;
        widgetArtManager.arts = filtered;
        // Reads the field just assigned, so both an empty repository and a filter that rejects
        // every art trigger loadArts.
        if (widgetArtManager.arts.isEmpty()) {
            this.manager.loadArts();
        }
        return Unit.INSTANCE;
    }
}
