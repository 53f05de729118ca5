/*
 * A two-argument coroutine body that sends one EventPayload. It gets an event sink by passing the
 * request to the facade's sinkSelector. It then collects the values captured at construction, the
 * facade's name supplier result and two facade flags, and sends the payload without suspending.
 * create copies every captured field into a fresh instance, and invoke runs that copy at once.
 */
package app.payment;

import calls.BaseRequest;
import calls.EventSink;
import calls.Request;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import events.EventPayload;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import models.SelectedItem;

import reporting.ProductConverters;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

public final class SendEventAction extends SuspendLambda implements Function2 {
    public final LogFacade context;
    public final Request request;
    public final SelectedItem paymentMethod;
    public final int retryCount;
    public final String source;
    public final String paymentIntentId;
    public final String clientSecret;
    public final String locale;
    public final boolean isSandbox;
    public final boolean isDefault;
    public final String mode;
    public final boolean isSaved;

    public SendEventAction(LogFacade context, Request request, SelectedItem paymentMethod, int retryCount, String source,
            String paymentIntentId, String clientSecret, String locale, boolean isSandbox, boolean isDefault,
            String mode, boolean isSaved, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.request = request;
        this.paymentMethod = paymentMethod;
        this.retryCount = retryCount;
        this.source = source;
        this.paymentIntentId = paymentIntentId;
        this.clientSecret = clientSecret;
        this.locale = locale;
        this.isSandbox = isSandbox;
        this.isDefault = isDefault;
        this.mode = mode;
        this.isSaved = isSaved;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        String mode = this.mode;
        boolean isSaved = this.isSaved;
        return new SendEventAction(this.context, request, paymentMethod, retryCount, source, paymentIntentId, clientSecret, this.locale, isSandbox, isDefault, mode, isSaved, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a CoroutineScope and obj2 a Continuation, or the casts throw. The body never
        // suspends, so Unit.INSTANCE is returned after it runs.
        SendEventAction action = (SendEventAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit done = Unit.INSTANCE;
        action.invokeSuspend(done);
        return done;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure result, before any event work starts.
        ResultKt.throwOnFailure(obj);
        LogFacade facade = this.context;
        Function1 sinkSelector = facade.sinkSelector;
        Request request = this.request;
        // The selector's result is cast to ProductConverters, so any other return type throws
        // ClassCastException and nothing is sent.
        EventSink sink = (ProductConverters) sinkSelector.invoke(request);
        String id = paymentMethod.getId();
        // A payment method without an id sends an empty string: getId() returning null gives "".
        String paymentMethodId = id == null ? "" : id;
        // The request must be a BaseRequest or the cast throws; number is an Integer that may be
        // null and is passed on as it is.
        Integer number = ((BaseRequest) request).number;
        // The name is read when the body runs, not at construction, so it is the supplier's value
        // at send time.
        String name = (String) facade.nameSupplier.invoke();
        String source = this.source;
        String mode = this.mode;
        boolean isSaved = this.isSaved;
        int retryCount = this.retryCount;
        String paymentIntentId = this.paymentIntentId;
        String clientSecret = this.clientSecret;
        boolean primaryFlag = facade.primaryFlag;
        String locale = this.locale;
        boolean isSandbox = this.isSandbox;
        boolean isDefault = this.isDefault;
        boolean secondaryFlag = facade.secondaryFlag;
        // The argument order follows EventPayload's constructor: the facade flags take the sixth
        // and thirteenth slots, and the seventh is passed as null.
        sink.send(new EventPayload(paymentMethodId, retryCount, source, paymentIntentId, clientSecret, primaryFlag, null, locale, isSandbox, isDefault, number, name, secondaryFlag, mode, isSaved, 64));
        return Unit.INSTANCE;
    }
}
