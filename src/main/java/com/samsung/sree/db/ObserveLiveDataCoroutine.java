package com.samsung.sree.db;

import androidx.annotation.NonNull;

import continuation.Continuation2;
import coroutine.SuspendLambda;
import functions.ComposableContent;
import lang.Unit;
import app.post.FunctionObserver;
import results.CoroutineUtils;
import scope.CoroutineScope;

/**
 * Coroutine body that attaches long-lived observers to the ArtStore LiveData sources.
 */
public final class ObserveLiveDataCoroutine extends SuspendLambda implements ComposableContent {


	public ObserveLiveDataCoroutine(int p1, Continuation2 cont) {
		super(p1, cont);
	}

	@NonNull
	@Override
	public Continuation2 create(Object o, @NonNull Continuation2 cont) {
		return new ObserveLiveDataCoroutine(2, cont);
	}

	@Override
	public Object invoke(Object o, Object cont) {
		return ((ObserveLiveDataCoroutine) create((CoroutineScope) o, (Continuation2) cont)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public Object invokeSuspend(@NonNull Object parm1) {
		// If the coroutine was resumed with a failure, it rethrows here before registering
		// anything.
		CoroutineUtils.throwOnFailure(parm1);
		// observeForever observers are never removed here, so they live as long as the LiveData
		// does. Running this body twice registers every observer twice.
		ArtStore.arts.observeForever(new FunctionObserver(new RoomQueryFunction(26), 2));
		ArtStore.chargescreenEnabled.observeForever(new FunctionObserver(new RoomQueryFunction(27), 2));
		ArtStore.selectedCategories.observeForever(new FunctionObserver(new RoomQueryFunction(28), 2));
		ArtStore.categories.observeForever(new FunctionObserver(new RoomQueryFunction(29), 2));
		ArtStore.storeProducts.observeForever(new FunctionObserver(new DatabaseQuery(0), 2));
		return Unit.INSTANCE;
	}
}
