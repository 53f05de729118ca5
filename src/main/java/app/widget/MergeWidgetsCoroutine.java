/*
 * Coroutine body that adds newly available arts to the manager's list without reordering the
 * entries already there. It filters the repository's full set and appends only items that are not
 * yet present. create and invoke follow the usual scope-lambda pattern and run the body once to
 * completion.
 */
package app.widget;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class MergeWidgetsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final WidgetArtManager manager;

    public MergeWidgetsCoroutine(WidgetArtManager widgetArtManager, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.manager = widgetArtManager;
    }

    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        return new MergeWidgetsCoroutine(this.manager, continuation2);
    }

    public final Object invoke(Object obj, Object obj2) {
        MergeWidgetsCoroutine mergeWidgetsCoroutine = (MergeWidgetsCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        mergeWidgetsCoroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ArrayList all = this.manager.artRepository.getAllArts();
        WidgetArtManager widgetArtManager = this.manager;
        java.util.List filtered = widgetArtManager.filterArts(all);
        // Example: with arts [A, B] and filtered [B, C, A, D], the result is [A, B, C, D].
        // Existing order comes first, new items keep their filtered order, and presence is decided
        // by equals.
        widgetArtManager.arts = CollectionsKt.plus(widgetArtManager.arts, CollectionsKt.minus(filtered, CollectionsKt.toSet(widgetArtManager.arts)));
        // This is true only when the old list and the new filtered arts were both empty, and
        // loadArts then acts as the fallback.
        if (this.manager.arts.isEmpty()) {
            this.manager.loadArts();
        }
        return Unit.INSTANCE;
    }
}
