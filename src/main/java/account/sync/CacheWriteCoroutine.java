/*
 * Coroutine body that writes a captured list of items through the repository's popups DAO into
 * that DAO's database. The coroutine runtime calls invoke, which builds a fresh instance through
 * create and runs invokeSuspend on it once. Nothing here suspends, so the result is always Unit.
 */
package account.sync;

import androidx.room.util.DBUtil;

import app.ui2.ActionHandler;

import account.AccountStore;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

import kotlin.Unit;

public final class CacheWriteCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ArrayList items;
    public final AccountRepository store;

    public CacheWriteCoroutine(AccountRepository accountRepository, ArrayList arrayList, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.store = accountRepository;
        this.items = arrayList;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new CacheWriteCoroutine(this.store, this.items, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CacheWriteCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any database work starts.
        kotlin.ResultKt.throwOnFailure(obj);
        AccountRepository accountRepository = this.store;
        ArrayList arrayList = this.items;
        AccountStore accountStore = accountRepository.userPopupsDao;
        accountStore.getClass();
        // ActionHandler receives the DAO and the list, and performBlocking runs it on the DAO's
        // database, so invokeSuspend returns only after that work ends.
        ActionHandler actionHandler = new ActionHandler(5, accountStore, arrayList);
        DBUtil.performBlocking(accountStore.db, false, true, actionHandler);
        return Unit.INSTANCE;
    }
}
