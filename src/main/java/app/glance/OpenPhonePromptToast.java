/*
 * Coroutine body that shows a short toast asking the user to open the phone to continue, using the
 * captured context both to look up the string and to show the toast. create copies the context
 * into a new instance bound to the given continuation. invoke builds that instance, runs its body
 * at once and returns Unit whatever the body returns. The body never suspends, so it finishes in a
 * single step.
 */
package app.glance;

import android.content.Context;
import android.widget.Toast;

import com.samsung.sree.R;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class OpenPhonePromptToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public OpenPhonePromptToast(Context context2, Continuation continuation) {
        super(2, continuation);
        this.context = context2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OpenPhonePromptToast(this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OpenPhonePromptToast toast = (OpenPhonePromptToast) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        toast.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Toast.show needs a thread with a Looper, so the dispatcher that runs this body matters.
        Toast.makeText(this.context, this.context.getString(R.string.open_phone_to_continue), Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
