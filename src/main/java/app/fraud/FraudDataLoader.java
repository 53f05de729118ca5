/*
 * Coroutine body that rebuilds a ComposableSlots record from JSON kept in shared preferences,
 * which it reaches through the HomeWidgetUpdater's preferences delegate. invoke makes a fresh copy
 * through create, which stores the scope in L$0, then runs invokeSuspend once with Unit. The body
 * never suspends and returns either the record or null.
 */
package app.fraud;

import android.content.SharedPreferences;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import serialization.h;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.Result;

public final class FraudDataLoader extends SuspendLambda implements Function2 {
    /**
     * Owner whose preferences delegate supplies the SharedPreferences read in invokeSuspend.
     */
    public final HomeWidgetUpdater this$0;
	public Object L$0;

    public FraudDataLoader(HomeWidgetUpdater homeWidgetUpdater, Continuation continuation) {
        super(2, continuation);
        this.this$0 = homeWidgetUpdater;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        FraudDataLoader fraudDataLoader = new FraudDataLoader(this.this$0, continuation2);
        fraudDataLoader.L$0 = obj;
        return fraudDataLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FraudDataLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Reads the stored fraud detection data; yields null when it is incomplete or cannot be parsed.
    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        Object createFailure;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failure; invoke passes Unit, so on that path this
        // check passes.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        HomeWidgetUpdater homeWidgetUpdater = this.this$0;
        try {
            String string = ((SharedPreferences) homeWidgetUpdater.preferences$delegate.getValue()).getString("key_fraud_detection_data", null);
            // A missing preference becomes an empty string, which JSONObject cannot parse; the
            // resulting JSONException is caught below rather than escaping.
            JSONObject jSONObject = new JSONObject(string == null ? "" : string);
            String optString = h.h("guid", jSONObject);
            if (optString != null) {
                String optString2 = h.h("muid", jSONObject);
                if (optString2 != null) {
                    String optString3 = h.h("sid", jSONObject);
                    if (optString3 != null) {
                        // guid, muid and sid must all come back non-null from h.h, while timestamp
                        // may be absent and then defaults to -1. For example, an object holding
                        // only those three keys builds a record with timestamp -1. Argument order
                        // is guid, muid, timestamp, sid.
                        obj2 = new ComposableSlots(optString, optString2, jSONObject.optLong("timestamp", -1L), optString3);
                    } else {
                        obj2 = null;
                    }
                } else {
                    obj2 = null;
                }
            } else {
                obj2 = null;
            }
            createFailure = obj2;
        } catch (Throwable th) {
            createFailure = ResultKt.createFailure(th);
        }
        // Any Throwable from the block, a failed parse included, is wrapped as a Result failure
        // and mapped to null here. Callers therefore cannot tell a corrupt entry from a missing or
        // incomplete one.
        if (createFailure instanceof Result.Failure) {
            return null;
        }
        return createFailure;
    }
}
