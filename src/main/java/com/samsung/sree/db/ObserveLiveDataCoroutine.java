/*
 * A coroutine body that attaches permanent observers to five ArtStore LiveData sources. Each
 * observer is a FunctionObserver wrapping a numbered query function. create returns a fresh
 * instance, and invoke runs that instance at once with Unit.
 */
package com.samsung.sree.db;

import androidx.annotation.NonNull;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.post.FunctionObserver;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class ObserveLiveDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {


	public ObserveLiveDataCoroutine(int p1, Continuation cont) {
		super(p1, cont);
	}

	@NonNull
	@Override
	public Continuation create(Object o, @NonNull Continuation cont) {
		// The scope argument is ignored; 2 is the arity that matches Function2.
		return new ObserveLiveDataCoroutine(2, cont);
	}

	@Override
	public Object invoke(Object o, Object cont) {
		return ((ObserveLiveDataCoroutine) create((CoroutineScope) o, (Continuation) cont)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public Object invokeSuspend(@NonNull Object parm1) {
		// If the coroutine was resumed with a failure, this rethrows it before any observer is
		// registered.
		ResultKt.throwOnFailure(parm1);
		// observeForever has no lifecycle owner, so these observers stay until removed explicitly.
		// Each run of this body adds another set, and LiveData requires these calls on the main
		// thread.
		ArtStore.arts.observeForever(new FunctionObserver(new RoomQueryFunction(26), 2));
		ArtStore.chargescreenEnabled.observeForever(new FunctionObserver(new RoomQueryFunction(27), 2));
		ArtStore.selectedCategories.observeForever(new FunctionObserver(new RoomQueryFunction(28), 2));
		ArtStore.categories.observeForever(new FunctionObserver(new RoomQueryFunction(29), 2));
		ArtStore.storeProducts.observeForever(new FunctionObserver(new DatabaseQuery(0), 2));
		return Unit.INSTANCE;
	}
}
