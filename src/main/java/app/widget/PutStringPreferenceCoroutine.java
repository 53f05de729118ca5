/*
 * Edit block that stores an art ID under the widget receiver's fixed preview-art key in a
 * DataStore preferences object. create copies the art ID into a new instance and keeps the
 * MutablePreferences passed by the caller. invoke runs the body at once and returns Unit.
 */
package app.widget;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import com.samsung.sree.appwidget.domain.receivers.BaseAppWidgetReceiver;

import kotlin.Unit;

public final class PutStringPreferenceCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String artId;
    /**
     * Filled by create from the first argument. invokeSuspend casts it to MutablePreferences, so
     * an instance made by the constructor alone cannot run the body.
     */
    public Object preferences;

    public PutStringPreferenceCoroutine(String str, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.artId = str;
    }

    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        PutStringPreferenceCoroutine putStringPreferenceCoroutine = new PutStringPreferenceCoroutine(this.artId, continuation2);
        putStringPreferenceCoroutine.preferences = obj;
        return putStringPreferenceCoroutine;
    }

    public final Object invoke(Object obj, Object obj2) {
        PutStringPreferenceCoroutine putStringPreferenceCoroutine = (PutStringPreferenceCoroutine) create((MutablePreferences) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        putStringPreferenceCoroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        // The key is a static of BaseAppWidgetReceiver, so every write goes to the same entry and
        // replaces the art ID stored before it.
        Preferences.Key<String> key = BaseAppWidgetReceiver.PREVIEW_ART_ID_KEY;
        mutablePreferences.set(key, this.artId);
        return Unit.INSTANCE;
    }
}
